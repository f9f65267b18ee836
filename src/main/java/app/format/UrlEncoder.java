package app.format;

import k.p0.k_2;

public final class UrlEncoder {
   /**
    * There are no fields, so every caller shares this single instance; the private constructor
    * blocks others.
    */
   public static final UrlEncoder INSTANCE = new UrlEncoder();

   private UrlEncoder() {
   }

   // spaces become %20
   public final String encodeSpaces(String url) {
      return k_2.u(url, " ", "%20", false, 4, null);
   }
}
