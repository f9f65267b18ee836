/*
 * Gson type token that preserves ArrayList<CountryCode> at runtime for JSON parsing.
 */
package app.data.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.CountryCode;

public final class CountryCodeListType extends TypeToken<ArrayList<CountryCode>> {
   CountryCodeListType() {
   }
}
