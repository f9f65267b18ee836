/*
 * Checked exception whose message is always the fixed text set in its constructor.
 */
package app.domain.error;

public final class TokenExpiredException extends Exception {
   public TokenExpiredException() {
      super("Token Expired.");
   }
}
