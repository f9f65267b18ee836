/*
 * Persists session, onboarding and cached reference data for UserState in one private
 * SharedPreferences file, with one key per value. Flags and plain strings are stored directly,
 * while cards, prices, banners and lookup lists are stored as Gson JSON and parsed back on read.
 * Every writer opens its own editor and calls commit, so the write is synchronous and the returned
 * boolean reports whether it reached storage. Readers supply a default when a key is absent: false
 * or true depending on the flag, an empty string for text, and a fallback or empty result for some
 * JSON values. The trailing UserState members delegate to methods above, so each of them reads or
 * writes the same key as its target.
 */
package app.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import api.response.AppSettingsResponse;
import model.UserState;
import app.model.Country;
import app.model.CountryCode;
import app.model.EcomBanner;
import app.model.MemberCard;
import app.model.MemberCardEnvelope;
import app.model.MembershipPrice;
import app.model.Nationality;

/**
 * Writers and readers pair up by key field rather than by method name, so follow the key field to
 * see which methods exchange data.
 */
public final class AppPreferences implements UserState {
   @NotNull
   private final Context context;
   /**
    * Opened once in the constructor; every read and write in this class goes through this one
    * instance.
    */
   @NotNull
   private final SharedPreferences preferences;
   /**
    * Key strings inside the Prefs file. Values already saved on a device can be found only by
    * these exact strings, so changing one makes earlier data unreachable.
    */
   @NotNull
   private final String aboutUsKey;
   @NotNull
   private final String termsOfUseKey;
   @NotNull
   private final String privacyPolicyKey;
   @NotNull
   private final String termsAndConditionsKey;
   @NotNull
   private final String egvTermsKey;
   @NotNull
   private final String jwtKey;
   @NotNull
   private final String firstLaunchKey;
   @NotNull
   private final String firebaseTokenKey;
   @NotNull
   private final String fingerprintOnKey;
   @NotNull
   private final String stayLoggedInKey;
   @NotNull
   private final String refreshTokenKey;
   @NotNull
   private final String showBannerKey;
   @NotNull
   private final String giftBannerKey;
   @NotNull
   private final String biometricJwtKey;
   @NotNull
   private final String hasLoggedInKey;
   @NotNull
   private final String fromSplashKey;
   @NotNull
   private final String selectedMemberCardKey;
   @NotNull
   private final String memberCardListKey;
   @NotNull
   private final String homeTutorialKey;
   @NotNull
   private final String accountTutorialKey;
   @NotNull
   private final String countryListKey;
   @NotNull
   private final String countryCodeListKey;
   @NotNull
   private final String nationalityListKey;
   @NotNull
   private final String membershipPriceKey;
   @NotNull
   private final String ecomBannerKey;
   @NotNull
   private final String firstTimeLoginKey;
   @NotNull
   private final String securityTokenKey;
   @NotNull
   private final String userEmailKey;
   /**
    * One Gson instance serves every JSON write and read, so both sides use the same default field
    * mapping.
    */
   @NotNull
   private final Gson gson;

   public AppPreferences(@NotNull Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      // Mode 0 is Context.MODE_PRIVATE, and every key below lives in this single file.
      this.preferences = context.getSharedPreferences("Prefs", 0);
      this.aboutUsKey = "aboutUs";
      this.termsOfUseKey = "termsOfUse";
      this.privacyPolicyKey = "privacyPolicy";
      this.termsAndConditionsKey = "termsAndConditions";
      this.egvTermsKey = "egvTermsAndConditions";
      this.jwtKey = "jwt";
      this.firstLaunchKey = "isFirstLaunched";
      this.firebaseTokenKey = "firebaseToken";
      this.fingerprintOnKey = "isFingerprintOn";
      this.stayLoggedInKey = "isStayLoggedIn";
      this.refreshTokenKey = "refreshToken";
      this.showBannerKey = "isShowBanner";
      this.giftBannerKey = "giftBannerUrl";
      this.biometricJwtKey = "biometricJwt";
      this.hasLoggedInKey = "setHasLoggedIn";
      this.fromSplashKey = "isFromSplashed";
      this.selectedMemberCardKey = "selectedMemberCard";
      this.memberCardListKey = "memberCardList";
      this.homeTutorialKey = "homeTutorialComplete";
      this.accountTutorialKey = "accountTutorialComplete";
      this.countryListKey = "countryList";
      this.countryCodeListKey = "countryCodeList";
      this.nationalityListKey = "nationalityList";
      this.membershipPriceKey = "membershipPrice";
      this.ecomBannerKey = "ecomBanner";
      this.firstTimeLoginKey = "firstTimeLogin";
      this.securityTokenKey = "securityToken";
      this.userEmailKey = "userEmail";
      this.gson = new Gson();
   }

   @Override
   public boolean isComplete() {
      // Sets the logged-in key to true. hasError reads it back and returns false until this has
      // been committed once.
      return this.preferences.edit().putBoolean(this.hasLoggedInKey, true).commit();
   }

   @Override
   public boolean hasError() {
      return this.preferences.getBoolean(this.hasLoggedInKey, false);
   }

   @Override
   public boolean isSubscribed() {
      // Clears the first-launch key. isLoading reports true until this commit succeeds and false
      // from then on.
      return this.preferences.edit().putBoolean(this.firstLaunchKey, false).commit();
   }

   @Override
   public boolean isLoading() {
      return this.preferences.getBoolean(this.firstLaunchKey, true);
   }

   @Override
   public boolean isExpired() {
      // Stay-logged-in flag written by setFlag; reads false when it was never set.
      return this.preferences.getBoolean(this.stayLoggedInKey, false);
   }

   @Override
   public boolean setFlag(boolean flag) {
      return this.preferences.edit().putBoolean(this.stayLoggedInKey, flag).commit();
   }

   @Override
   public boolean isReady() {
      // Banner visibility defaults to true, so a banner shows until setRead(false) has been
      // committed.
      return this.preferences.getBoolean(this.showBannerKey, true);
   }

   @Override
   public boolean setRead(boolean read) {
      return this.preferences.edit().putBoolean(this.showBannerKey, read).commit();
   }

   @NotNull
   @Override
   public MemberCardEnvelope getCard() {
      MemberCard card;
      try {
         // With no saved card, the default "" parses to null and the envelope wraps null.
         // Malformed JSON also ends as null through the catch.
         card = this.gson.fromJson(this.preferences.getString(this.selectedMemberCardKey, ""), MemberCard.class);
      } catch (Exception exception) {
         exception.printStackTrace();
         card = null;
      }
      return new MemberCardEnvelope(card);
   }

   @NotNull
   @Override
   public MembershipPrice getSettings() {
      MembershipPrice price;
      try {
         MembershipPrice parsed = this.gson.fromJson(this.preferences.getString(this.membershipPriceKey, ""), MembershipPrice.class);
         // An empty stored string parses to null and this check throws on it, so the never-saved
         // case also reaches the catch below.
         Intrinsics.checkNotNullExpressionValue(parsed, "{\n            gson.fromJ\u2026a\n            )\n        }");
         price = parsed;
      } catch (Exception exception) {
         // Missing or unreadable stored price falls back to the default value
         exception.printStackTrace();
         price = new MembershipPrice();
      }
      return price;
   }

   @NotNull
   @Override
   public AppSettingsResponse getAddress() {
      // Each of these five texts is written by a separate method (setAddress, hasPayment,
      // hasAddress, removeAddress, hasBilling). A partial refresh therefore leaves the other
      // fields as they were last saved.
      String aboutUs = this.preferences.getString(this.aboutUsKey, "");
      String termsOfUse = this.preferences.getString(this.termsOfUseKey, "");
      String privacyPolicy = this.preferences.getString(this.privacyPolicyKey, "");
      String termsAndConditions = this.preferences.getString(this.termsAndConditionsKey, "");
      String egvTerms = this.preferences.getString(this.egvTermsKey, "");
      // The null checks cover a stored null. The sixth constructor argument is always passed as
      // null.
      return new AppSettingsResponse(aboutUs == null ? "" : aboutUs,
              termsOfUse == null ? "" : termsOfUse,
              privacyPolicy == null ? "" : privacyPolicy,
              termsAndConditions == null ? "" : termsAndConditions,
              egvTerms == null ? "" : egvTerms, null);
   }

   @Override
   public boolean isEligible() {
      // Home-tutorial flag, paired with setNotified; false until set.
      return this.preferences.getBoolean(this.homeTutorialKey, false);
   }

   @Override
   public boolean setNotified(boolean complete) {
      return this.preferences.edit().putBoolean(this.homeTutorialKey, complete).commit();
   }

   @Override
   public boolean isVerified() {
      // Account-tutorial flag, paired with setVerified and also returned by isLoggedIn below.
      return this.preferences.getBoolean(this.accountTutorialKey, false);
   }

   @Override
   public boolean setVerified(boolean complete) {
      return this.preferences.edit().putBoolean(this.accountTutorialKey, complete).commit();
   }

   @Override
   public boolean isActive() {
      // From-splash flag; it defaults to true when never written, and setLocked stores a new
      // value.
      return this.preferences.getBoolean(this.fromSplashKey, true);
   }

   @Override
   public boolean setLocked(boolean locked) {
      return this.preferences.edit().putBoolean(this.fromSplashKey, locked).commit();
   }

   @Override
   public boolean isBlocked() {
      // First-time-login flag; it defaults to true and setEnabled overwrites it.
      return this.preferences.getBoolean(this.firstTimeLoginKey, true);
   }

   @Override
   public boolean setEnabled(boolean enabled) {
      return this.preferences.edit().putBoolean(this.firstTimeLoginKey, enabled).commit();
   }

   @Override
   public boolean isPhoneValid(@NotNull String token) {
      Intrinsics.checkNotNullParameter(token, "token");
      // Stores the value under the security-token key, which getEmail reads back.
      return this.preferences.edit().putString(this.securityTokenKey, token).commit();
   }

   @Override
   public boolean isValidEmail(@NotNull String jwt) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      // Stores the value under the jwt key, which getRegion returns.
      return this.preferences.edit().putString(this.jwtKey, jwt).commit();
   }

   @Override
   public boolean isEmpty() {
      // Fingerprint flag, default false, written by setChecked.
      return this.preferences.getBoolean(this.fingerprintOnKey, false);
   }

   @Override
   public boolean setChecked(boolean checked) {
      return this.preferences.edit().putBoolean(this.fingerprintOnKey, checked).commit();
   }

   @Override
   public boolean hasPhone(@NotNull String jwt) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      // Stores the refresh token, which getUserName reads back.
      return this.preferences.edit().putString(this.refreshTokenKey, jwt).commit();
   }

   @Override
   public boolean hasPassword(@NotNull String image) {
      Intrinsics.checkNotNullParameter(image, "image");
      // Stores the gift banner string, which getName reads back.
      return this.preferences.edit().putString(this.giftBannerKey, image).commit();
   }

   @Override
   public boolean hasCode(@NotNull String jwt) {
      Intrinsics.checkNotNullParameter(jwt, "jwt");
      // Stores the biometric JWT, which getDisplayName reads back.
      return this.preferences.edit().putString(this.biometricJwtKey, jwt).commit();
   }

   @Override
   public boolean hasAddress(@NotNull AppSettingsResponse settings) {
      Intrinsics.checkNotNullParameter(settings, "settings");
      // Only the privacy policy from the response is saved here; the other fields of settings are
      // ignored.
      return this.preferences.edit().putString(this.privacyPolicyKey, settings.getPrivacyPolicy()).commit();
   }

   @Override
   public boolean removeAddress(@NotNull AppSettingsResponse settings) {
      Intrinsics.checkNotNullParameter(settings, "settings");
      return this.preferences.edit().putString(this.termsAndConditionsKey, settings.getTermsAndCondition()).commit();
   }

   @Override
   public boolean hasPayment(@NotNull AppSettingsResponse settings) {
      Intrinsics.checkNotNullParameter(settings, "settings");
      return this.preferences.edit().putString(this.termsOfUseKey, settings.getTermsOfUse()).commit();
   }

   @Override
   public boolean hasName(@NotNull String email) {
      Intrinsics.checkNotNullParameter(email, "email");
      // Stores the email; getLastName and getPhone both return it.
      return this.preferences.edit().putString(this.userEmailKey, email).commit();
   }

   @Override
   public boolean hasBilling(@NotNull AppSettingsResponse settings) {
      Intrinsics.checkNotNullParameter(settings, "settings");
      return this.preferences.edit().putString(this.egvTermsKey, settings.getEgvTermsAndConditions()).commit();
   }

   @Override
   public boolean setProfile(@NotNull MembershipPrice membershipPrice) {
      Intrinsics.checkNotNullParameter(membershipPrice, "membershipPrice");
      // Serialized as JSON. getSettings parses it back and falls back to a default instance if
      // parsing fails.
      return this.preferences.edit().putString(this.membershipPriceKey, this.gson.toJson(membershipPrice)).commit();
   }

   @Override
   public boolean setCard(@NotNull MemberCard memberCard) {
      Intrinsics.checkNotNullParameter(memberCard, "memberCard");
      // Selected card as JSON, read back by getCard.
      return this.preferences.edit().putString(this.selectedMemberCardKey, this.gson.toJson(memberCard)).commit();
   }

   @Override
   public boolean setOrders(@NotNull List<Nationality> nationalityList) {
      Intrinsics.checkNotNullParameter(nationalityList, "nationalityList");
      // JSON array read back by getOrders. An empty list is stored as [] and reads back as an
      // empty list, whereas a key that was never set cannot be read this way.
      return this.preferences.edit().putString(this.nationalityListKey, this.gson.toJson(nationalityList)).commit();
   }

   @Override
   public boolean setHistory(@NotNull List<CountryCode> countryCodeList) {
      Intrinsics.checkNotNullParameter(countryCodeList, "countryCodeList");
      // JSON array read back by getHistory.
      return this.preferences.edit().putString(this.countryCodeListKey, this.gson.toJson(countryCodeList)).commit();
   }

   @Override
   public boolean setCardList(@NotNull List<Country> countryList) {
      Intrinsics.checkNotNullParameter(countryList, "countryList");
      // JSON array read back by getCards.
      return this.preferences.edit().putString(this.countryListKey, this.gson.toJson(countryList)).commit();
   }

   @Override
   public boolean setItems(@NotNull List<MemberCard> memberCards) {
      Intrinsics.checkNotNullParameter(memberCards, "memberCards");
      // JSON array read back by getItems.
      return this.preferences.edit().putString(this.memberCardListKey, this.gson.toJson(memberCards)).commit();
   }

   @Override
   public boolean setAddress(@NotNull AppSettingsResponse settings) {
      Intrinsics.checkNotNullParameter(settings, "settings");
      return this.preferences.edit().putString(this.aboutUsKey, settings.getAboutUs()).commit();
   }

   @Override
   public boolean setFirebaseToken(@NotNull String token) {
      Intrinsics.checkNotNullParameter(token, "token");
      // Also reached through hasSocialId; getToken returns the stored value.
      return this.preferences.edit().putString(this.firebaseTokenKey, token).commit();
   }

   @Override
   public boolean setEcomBanner(@NotNull EcomBanner ecomBanner) {
      Intrinsics.checkNotNullParameter(ecomBanner, "ecomBanner");
      // Read back by getEcomBanner, which requires this value to have been committed first.
      return this.preferences.edit().putString(this.ecomBannerKey, this.gson.toJson(ecomBanner)).commit();
   }

   @NotNull
   @Override
   public EcomBanner getEcomBanner() {
      // The type token tells Gson the target class. With no saved banner, the default "" parses to
      // null and the check below throws an exception.
      Type type = (new EcomBannerType()).getType();
      Object parsed = this.gson.fromJson(this.preferences.getString(this.ecomBannerKey, ""), type);
      Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(\n         \u2026           type\n        )");
      return (EcomBanner)parsed;
   }

   @NotNull
   @Override
   public String getLastName() {
      // Returns the email written by hasName, or "" when none is stored.
      String value = this.preferences.getString(this.userEmailKey, "");
      return value == null ? "" : value;
   }

   @NotNull
   @Override
   public String getEmail() {
      // Returns the security token written by isPhoneValid.
      String value = this.preferences.getString(this.securityTokenKey, "");
      return value == null ? "" : value;
   }

   @NotNull
   @Override
   public String getRegion() {
      // Returns the JWT written by isValidEmail.
      String value = this.preferences.getString(this.jwtKey, "");
      return value == null ? "" : value;
   }

   @NotNull
   @Override
   public String getToken() {
      // Returns the token written by setFirebaseToken or hasSocialId.
      String value = this.preferences.getString(this.firebaseTokenKey, "");
      return value == null ? "" : value;
   }

   @NotNull
   @Override
   public String getDisplayName() {
      // Returns the biometric JWT written by hasCode.
      String value = this.preferences.getString(this.biometricJwtKey, "");
      return value == null ? "" : value;
   }

   @NotNull
   @Override
   public String getUserName() {
      // Returns the refresh token written by hasPhone.
      String value = this.preferences.getString(this.refreshTokenKey, "");
      return value == null ? "" : value;
   }

   @NotNull
   @Override
   public String getName() {
      // Returns the gift banner string written by hasPassword.
      String value = this.preferences.getString(this.giftBannerKey, "");
      return value == null ? "" : value;
   }

   @NotNull
   @Override
   public List<Country> getCards() {
      // The TypeToken keeps the ArrayList<Country> element type at runtime, so Gson builds Country
      // objects rather than generic maps. Unlike getItems, a never-saved key parses to null and
      // the check throws.
      Type listType = (new CountryListType()).getType();
      Object parsed = this.gson.fromJson(this.preferences.getString(this.countryListKey, ""), listType);
      Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(\n         \u2026       listType\n        )");
      return (List)parsed;
   }

   @NotNull
   @Override
   public List<CountryCode> getHistory() {
      // Same parse as getCards, for the list written by setHistory; it throws when nothing is
      // stored.
      Type listType = (new CountryCodeListType()).getType();
      Object parsed = this.gson.fromJson(this.preferences.getString(this.countryCodeListKey, ""), listType);
      Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(\n         \u2026       listType\n        )");
      return (List)parsed;
   }

   @NotNull
   @Override
   public List<Nationality> getOrders() {
      // Same parse as getCards, for the list written by setOrders; it throws when nothing is
      // stored.
      Type listType = (new NationalityListType()).getType();
      Object parsed = this.gson.fromJson(this.preferences.getString(this.nationalityListKey, ""), listType);
      Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(\n         \u2026       listType\n        )");
      return (List)parsed;
   }

   @NotNull
   @Override
   public List<MemberCard> getItems() {
      Type listType = (new MemberCardListType()).getType();
      // Nothing stored (a guest's first start) reads as an empty list.
      Object parsed = this.gson.fromJson(this.preferences.getString(this.memberCardListKey, ""), listType);
      // Only the empty case creates a fresh list; otherwise the ArrayList that Gson built is
      // returned.
      if (parsed == null) {
         return new ArrayList<>();
      }
      return (List)parsed;
   }

   // Members of UserState that the methods above serve under other names.
   @Override
   public MemberCardEnvelope getPreferences() {
      // Same parse as getCard, including the null-card case.
      return getCard();
   }

   @Override
   public boolean isLoggedIn() {
      // Returns the account-tutorial flag stored by setVerified.
      return isVerified();
   }

   @NotNull
   @Override
   public String getPhone() {
      // Returns the stored email, the same value as getLastName.
      return getLastName();
   }

   @Override
   public boolean hasSocialId(@NotNull String token) {
      // Stores the token under the Firebase token key.
      return setFirebaseToken(token);
   }

   @NotNull
   @Override
   public MembershipPrice getStatus() {
      // Same parse and default fallback as getSettings.
      return getSettings();
   }

   @Override
   public boolean setSettings(@NotNull EcomBanner ecomBanner) {
      // Writes the banner JSON, the same as setEcomBanner.
      return setEcomBanner(ecomBanner);
   }
}
