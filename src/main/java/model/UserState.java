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

/**
 * Every mutator returns a boolean instead of void, so callers can tell whether the change took
 * effect. This interface does not say what false means.
 */
public interface UserState {

    boolean isSubscribed();

    boolean setItems(List<MemberCard> items);

    boolean isComplete();

    List<MemberCard> getItems();

    /**
     * Pairs with setCardList: both deal in Country lists, while getItems and setItems deal in
     * MemberCard.
     */
    List<Country> getCards();

    boolean setProfile(MembershipPrice profile);

    /**
     * Shares the MembershipPrice type with setProfile, even though the names differ.
     */
    MembershipPrice getStatus();

    boolean setFlag(boolean enabled);

    boolean setLocked(boolean enabled);

    boolean setEnabled(boolean enabled);

    MemberCardEnvelope getPreferences();

    boolean setCardList(List<Country> list);

    boolean setCard(MemberCard item);

    boolean setAddress(AppSettingsResponse item);

    boolean setHistory(List<CountryCode> list);

    List<CountryCode> getHistory();

    boolean setOrders(List<Nationality> list);

    List<Nationality> getOrders();

    boolean setSettings(EcomBanner item);

    EcomBanner getSettings();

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
}
