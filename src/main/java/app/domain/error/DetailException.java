/*
 * Checked exception carrying an optional detail string, readable through getDetail.
 */
package app.domain.error;

public final class DetailException extends Exception {
   private String detail;

   public final String getDetail() {
      return this.detail;
   }
}
