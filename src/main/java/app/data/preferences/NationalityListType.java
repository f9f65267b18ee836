/*
 * Gson type token that preserves ArrayList<Nationality> at runtime for JSON parsing.
 */
package app.data.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.Nationality;

public final class NationalityListType extends TypeToken<ArrayList<Nationality>> {
   NationalityListType() {
   }
}
