/*
 * Checked exception reachable only through one shared INSTANCE, as its constructor is private.
 */
package app.domain.error;

public final class SentinelException extends Exception {
   public static final SentinelException INSTANCE = new SentinelException();

   private SentinelException() {
   }
}
