/*
 * Checked exception that passes its message to Exception and also keeps it for getErrorMessage.
 */
package app.domain.error;

public final class MessageException extends Exception {
   private final String errorMessage;

   public MessageException(String errorMessage) {
      super(errorMessage);
      this.errorMessage = errorMessage;
   }

   public final String getErrorMessage() {
      return this.errorMessage;
   }
}
