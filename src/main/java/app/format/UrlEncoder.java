/*
 * Singleton helper that replaces each space in a URL with %20 and leaves every other character
 * unchanged.
 */
package app.format;

import kotlin.text.StringsKt;

public final class UrlEncoder {
   public static final UrlEncoder INSTANCE = new UrlEncoder();

   private UrlEncoder() {
   }

   // spaces become %20
   public final String encodeSpaces(String url) {
      return StringsKt.replace(url, " ", "%20", false);
   }
}
