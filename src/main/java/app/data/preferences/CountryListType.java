/*
 * Gson type token that preserves ArrayList<Country> at runtime for JSON parsing.
 */
package app.data.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.Country;

public final class CountryListType extends TypeToken<ArrayList<Country>> {
   CountryListType() {
   }
}
