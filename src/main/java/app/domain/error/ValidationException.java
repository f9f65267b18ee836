package app.domain.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ValidationException extends Exception {
   /**
    * The message passes straight to Exception. With mask 1 the constructor below uses "", and with
    * mask 0 it uses errorMessage.
    */
   public ValidationException(String errorMessage) {
      super(errorMessage);
   }

   // default-argument constructor: bit 0 of mask selects an empty message
   public ValidationException(String errorMessage, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? "" : errorMessage);
   }
}
