/*
 * Declares the contract for stored user data and settings: cards, country and nationality lists, a
 * membership price, app settings, several boolean flags and strings such as name, email and token.
 * The default methods at the end give callers a second set of names, each forwarding its argument,
 * if any, to exactly one abstract member and returning that member's result. So the abstract
 * member a default reaches, not the default's own name, decides what it reads or writes.
 */
package model;

import app.model.Country;
import app.model.CountryCode;
import app.model.EcomBanner;
import app.model.MemberCard;
import app.model.MemberCardEnvelope;
import app.model.MembershipPrice;
import app.model.Nationality;
import api.response.AppSettingsResponse;
import java.util.List;

public interface UserState {

    boolean isSubscribed();

    /**
     * Each abstract set member returns a boolean whose meaning the interface does not define.
     */
    boolean setItems(List<MemberCard> items);

    boolean isComplete();

    List<MemberCard> getItems();

    List<Country> getCards();

    boolean setProfile(MembershipPrice profile);

    MembershipPrice getStatus();

    boolean setFlag(boolean enabled);

    boolean setLocked(boolean enabled);

    boolean setEnabled(boolean enabled);

    /**
     * Returns the same MemberCardEnvelope type as getCard, which getMemberCardEnvelope reads; the
     * two are separate members.
     */
    MemberCardEnvelope getPreferences();

    boolean setCardList(List<Country> list);

    boolean setCard(MemberCard item);

    boolean setAddress(AppSettingsResponse item);

    boolean setHistory(List<CountryCode> list);

    List<CountryCode> getHistory();

    boolean setOrders(List<Nationality> list);

    List<Nationality> getOrders();

    boolean setSettings(EcomBanner item);

    /**
     * Returns a MembershipPrice, the same type as getStatus and setProfile, not the EcomBanner
     * that setSettings takes.
     */
    MembershipPrice getSettings();

    boolean isBlocked();

    boolean isActive();

    boolean hasBilling(AppSettingsResponse item);

    boolean hasPayment(AppSettingsResponse item);

    boolean hasAddress(AppSettingsResponse item);

    boolean hasName(String name);

    boolean hasCode(String code);

    boolean isReady();

    boolean removeAddress(AppSettingsResponse item);

    boolean setVerified(boolean verified);

    String getPhone();

    boolean hasPhone(String phone);

    boolean hasSocialId(String socialId);

    AppSettingsResponse getAddress();

    String getName();

    String getDisplayName();

    String getEmail();

    String getRegion();

    boolean setRead(boolean enabled);

    boolean hasPassword(String password);

    boolean setNotified(boolean enabled);

    boolean setChecked(boolean enabled);

    boolean isValidEmail(String email);

    boolean isPhoneValid(String phone);


    boolean isEmpty();

    boolean isExpired();

    boolean isEligible();

    boolean hasError();

    String getUserName();

    boolean isLoggedIn();

    boolean isLoading();

    String getToken();

    // AppPreferences implements the members above partly through these.
    MemberCardEnvelope getCard();
    boolean isVerified();
    String getLastName();
    boolean setFirebaseToken(String token);
    boolean setEcomBanner(EcomBanner ecomBanner);
    EcomBanner getEcomBanner();

    // The names the repositories, use cases and screens call, over the members above.
    default MemberCardEnvelope getMemberCardEnvelope() { return getCard(); }
    default boolean saveMemberCard(MemberCard card) { return setCard(card); }
    default List<MemberCard> getStores() { return getItems(); }
    default String getUserId() { return getLastName(); }
    /**
     * Returns void, so the boolean from setFirebaseToken is discarded.
     */
    default void setToken(String token) { setFirebaseToken(token); }
    /**
     * Forwards the string unchanged to isValidEmail and returns its result; every default below
     * likewise makes one call and returns its value.
     */
    default boolean saveJwt(String jwt) { return isValidEmail(jwt); }
    default boolean saveRefreshToken(String token) { return hasPhone(token); }
    default boolean saveBiometricJwt(String jwt) { return hasCode(jwt); }
    default boolean saveSecurityToken(String token) { return isPhoneValid(token); }
    default boolean setShowBanner(boolean show) { return setRead(show); }
    /**
     * setStayLoggedIn and isStayLoggedIn reach different members, setFlag and isExpired, so a
     * value written by one is read back by the other only if the implementation ties those members
     * together.
     */
    default boolean setStayLoggedIn(boolean stay) { return setFlag(stay); }
    default boolean isStayLoggedIn() { return isExpired(); }
    /**
     * Takes no argument and only returns isComplete(); any state change happens inside the
     * implementation of that member.
     */
    default boolean setHasLoggedIn() { return isComplete(); }
    default boolean getHasLoggedIn() { return hasError(); }
    default boolean setFirstLaunchedFalse() { return isSubscribed(); }
    default boolean isFirstLaunched() { return isLoading(); }
    default boolean setFingerprintSettings(boolean on) { return setChecked(on); }
    default boolean isOnFingerprint() { return isEmpty(); }
    default boolean saveGiftBannerUrl(String url) { return hasPassword(url); }
    /**
     * The five URL and terms savers each take the same AppSettingsResponse and pass it to a
     * different member: setAddress, hasPayment, hasAddress, removeAddress and hasBilling in turn.
     */
    default boolean saveUrlAboutUs(AppSettingsResponse settings) { return setAddress(settings); }
    default boolean saveUrlTermsOfUse(AppSettingsResponse settings) { return hasPayment(settings); }
    default boolean saveUrlPrivacyPolicy(AppSettingsResponse settings) { return hasAddress(settings); }
    default boolean saveUrlTermsAndCondition(AppSettingsResponse settings) { return removeAddress(settings); }
    default boolean saveTermsAndCondition(AppSettingsResponse settings) { return hasBilling(settings); }
    default boolean setNotificationPending(boolean pending) { return setEnabled(pending); }
    default boolean isNotificationPending() { return isBlocked(); }
    default boolean setNotificationsEnabled(boolean enabled) { return setNotified(enabled); }
    default boolean getSwitchState() { return isEligible(); }
}
