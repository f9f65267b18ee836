/*
 * Gson type token that gives the EcomBanner type to JSON parsing.
 */
package app.data.preferences;

import com.google.gson.reflect.TypeToken;

import app.model.EcomBanner;

public final class EcomBannerType extends TypeToken<EcomBanner> {
   EcomBannerType() {
   }
}
