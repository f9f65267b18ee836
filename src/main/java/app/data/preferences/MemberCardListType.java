/*
 * Gson type token that preserves ArrayList<MemberCard> at runtime for JSON parsing.
 */
package app.data.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.MemberCard;

public final class MemberCardListType extends TypeToken<ArrayList<MemberCard>> {
   MemberCardListType() {
   }
}
