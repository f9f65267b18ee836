/*
 * Exposes app settings by forwarding flag reads and writes to a local settings store and a
 * user-state holder, and by loading the remote app configuration. One configuration response is
 * fanned out into several caches (nationalities, contact-us types, banner data, legal URLs,
 * country codes, countries and membership price) before the mapped settings are emitted.
 * getIdentity emits the cached settings ahead of that network load. Several public methods forward
 * to store calls with different names, so the delegate, not the method name, shows what each one
 * touches.
 */
package app.repository2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import account.remote.AppConfigService;
import app.mapper.ConfigMapper;
import app.mapper.ContactTypeMapper;
import app.mapper.NationalityMapper;
import app.repository.ContactUsRepository;
import app.repository.EntityRepository;
import app.repository.SettingsRepository;
import app.profile.api.SettingsApi;
import app.model.Banner;
import app.model.Country;
import app.model.CountryCode;
import app.model.EcomBanner;
import app.model.Nationality;
import api.response.AppSettingsResponse;
import api.response.GenericResponse2;
import model.UserState;

import sg.com.talbera.data.model.request.UpdatePushTokenRequest;
import sg.com.talbera.data.model.response.CountryCodeResponse;
import sg.com.talbera.data.model.response.CountryResponse;
import sg.com.talbera.data.model.response.MembershipPriceResponse;
import sg.com.talbera.data.model.response.SettingsResponse;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * Implementation of the settings repository.
 */
public final class SettingsRepositoryImpl implements SettingsApi {

    /**
     * Every dependency is null-checked before assignment, so construction fails early if any is
     * missing.
     */
    public SettingsRepositoryImpl(final AppConfigService networkSettingsDataSource,
        final SettingsRepository cacheSettingsDataSource,
        final EntityRepository cacheNationalityDataSource,
        final ContactUsRepository cachedContactUsTypeDataSource,
        final ConfigMapper settingsMapper,
        final NationalityMapper nationalityMapper,
        final ContactTypeMapper contactUsTypeMapper,
        final UserState internalStorageManager
    ) {
        Intrinsics.checkNotNullParameter(networkSettingsDataSource, "networkSettingsDataSource");
        Intrinsics.checkNotNullParameter(cacheSettingsDataSource, "cacheSettingsDataSource");
        Intrinsics.checkNotNullParameter(cacheNationalityDataSource, "cacheNationalityDataSource");
        Intrinsics.checkNotNullParameter(cachedContactUsTypeDataSource, "cachedContactUsTypeDataSource");
        Intrinsics.checkNotNullParameter(settingsMapper, "settingsMapper");
        Intrinsics.checkNotNullParameter(nationalityMapper, "nationalityMapper");
        Intrinsics.checkNotNullParameter(contactUsTypeMapper, "contactUsTypeMapper");
        Intrinsics.checkNotNullParameter(internalStorageManager, "internalStorageManager");
        this.networkSettingsDataSource = networkSettingsDataSource;
        this.cacheSettingsDataSource = cacheSettingsDataSource;
        this.cacheNationalityDataSource = cacheNationalityDataSource;
        this.cachedContactUsTypeDataSource = cachedContactUsTypeDataSource;
        this.settingsMapper = settingsMapper;
        this.nationalityMapper = nationalityMapper;
        this.contactUsTypeMapper = contactUsTypeMapper;
        this.internalStorageManager = internalStorageManager;
    }

    @Override public Observable<Boolean> isVerified() {
        return cacheSettingsDataSource.observeFingerprintEnabled();
    }

    /**
     * Returns the store's getShowBanner result synchronously for the given value. By contrast,
     * enableTracking below calls setShowBanner and returns an Observable.
     */
    @Override public boolean setAutoRenew(final boolean value) {
        return cacheSettingsDataSource.getShowBanner(value);
    }

    @Override public Observable<Boolean> setMuted(final boolean value) {
        return cacheSettingsDataSource.setFingerprintSettings(value);
    }

    @Override public Observable<Boolean> setHighlight(final boolean value) {
        return cacheSettingsDataSource.setStayLoggedIn(value);
    }

    @Override public Observable<Boolean> isSubscribed() {
        return cacheSettingsDataSource.observeStayLoggedIn();
    }

    /**
     * Forwards to the store's markLoggedIn, while isArchived below observes observeHasLoggedIn.
     */
    @Override public Observable<Boolean> isDeleted() {
        return cacheSettingsDataSource.markLoggedIn();
    }

    /**
     * Forwards to resetFirstLaunch, while isPinned below observes observeFirstLaunched.
     */
    @Override public Observable<Boolean> isHidden() {
        return cacheSettingsDataSource.resetFirstLaunch();
    }

    @Override public Observable<Boolean> isPinned() {
        return cacheSettingsDataSource.observeFirstLaunched();
    }

    @Override public Observable<Boolean> isLocked() {
        return cacheSettingsDataSource.checkBannerData();
    }

    @Override public Observable<Boolean> isArchived() {
        return cacheSettingsDataSource.observeHasLoggedIn();
    }

    /**
     * Writes to the user-state holder rather than to the settings store, unlike the neighbouring
     * flag methods.
     */
    @Override public boolean toggleNotifications(final boolean value) {
        return internalStorageManager.setEnabled(value);
    }

    /**
     * Returns the store's getLanguage value, while getLanguage below returns the store's session
     * key.
     */
    @Override public String getTimeZone() {
        return cacheSettingsDataSource.getLanguage();
    }

    @Override public String getLanguage() {
        return cacheSettingsDataSource.getSessionKey();
    }

    @Override public boolean isEnabled() {
        return cacheSettingsDataSource.hasValidSession();
    }

    @Override public boolean isAvailable() {
        return cacheSettingsDataSource.isOnFingerprintNow();
    }

    @Override public Observable<Boolean> enableTracking(final boolean value) {
        return cacheSettingsDataSource.setShowBanner(value);
    }

    /**
     * Registers the push token with the platform fixed to "android", authenticated by jwt. The
     * service reply is reduced to its error code and message.
     */
    @Override public Observable<GenericResponse2> getStatusByKey(final String jwt, final String token) {
        Intrinsics.checkNotNullParameter(jwt, "jwt");
        Intrinsics.checkNotNullParameter(token, "token");
        return networkSettingsDataSource.savePushNotificationToken(jwt, new UpdatePushTokenRequest("android", token))
            .map(it -> new GenericResponse2(it.getErrorCode(), it.getMessage()));
    }

    @Override public Observable<Boolean> saveSettings(final List<Banner> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Banners are converted to entities before the store saves them; the emitted boolean comes
        // from the store.
        return cacheSettingsDataSource.saveBanners(settingsMapper.toBannerEntities(list));
    }

    @Override public Observable<AppSettingsResponse> getIdentity() {
        // concat subscribes to getSchedule only after the cached settings stream completes. Cached
        // values therefore arrive first, followed by the network load and all of its cache writes.
        return Observable.concat(cacheSettingsDataSource.observeSettings(), getSchedule());
    }

    @Override public Observable<AppSettingsResponse> getSchedule() {
        // All cache writes below run inside flatMap before the response is emitted. If a later
        // step fails, such as missing data or an unparsable code, the earlier writes stay in place
        // and the stream ends with that error.
        return networkSettingsDataSource.getSettings().flatMap(it -> {
            // Nationalities are mapped here for the response and mapped again further down for the
            // user-state holder.
            AppSettingsResponse response = settingsMapper.mapAppContent(it, nationalityMapper.mapNationalities(it));
            List<Nationality> nationalities = response.getNationalities();

            // Nationalities are cached only when the mapped response has them, and the ecom banner
            // follows the same rule. The URL and terms writes run unconditionally.
            if (nationalities != null) {
                cacheNationalityDataSource.hasEntities(nationalityMapper.toNationalityEntities(nationalities));
            }

            cachedContactUsTypeDataSource.hasContactUsTypes(contactUsTypeMapper.fromMasterData(it));
            cacheSettingsDataSource.saveGiftBannerUrl(settingsMapper.mapBannerImage(it));

            EcomBanner banner = settingsMapper.mapEcomBanner(it);

            if (banner != null) {
                cacheSettingsDataSource.saveEcomBanner(banner);
            }

            cacheSettingsDataSource.saveAboutUsUrl(response);
            cacheSettingsDataSource.saveTermsOfUseUrl(response);
            cacheSettingsDataSource.savePrivacyPolicyUrl(response);
            cacheSettingsDataSource.saveTermsAndCondition(response);
            cacheSettingsDataSource.saveTermsUrl(response);

            internalStorageManager.setOrders(nationalityMapper.mapNationalities(it));

            SettingsResponse data = it.getData();
            // checkNotNull throws when the response carries no data, turning a missing payload
            // into an error on the stream before any country or price is stored.
            Intrinsics.checkNotNull(data);
            List<CountryCodeResponse> countryCodeList = data.getCountryCodeList();
            // collectionSizeOrDefault returns the list's own size for a collection, so the
            // capacity is exact; 10 is used only for non-collection iterables.
            List<CountryCode> countryCodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(countryCodeList, 10));
            for (CountryCodeResponse countryCode : countryCodeList) {
                countryCodes.add(settingsMapper.mapCountryCode(countryCode));
            }

            // Country codes are stored sorted by their numeric value
            internalStorageManager.setHistory(CollectionsKt.sortedWith(
                countryCodes,
                new Comparator() {
                    // Codes are compared as integers, so "9", "65" and "1" sort to 1, 9, 65, where
                    // a string sort would give "1", "65", "9". A code that is not a plain integer
                    // makes parseInt throw NumberFormatException, which fails the whole load.
                    @Override public int compare(final Object o1, final Object o2) {
                        return ComparisonsKt.compareValues(Integer.parseInt(((CountryCode)o1).getCode()), Integer.parseInt(((CountryCode)o2).getCode()));
                    }
                }
            ));

            // Countries are mapped in response order and stored without sorting.
            List<CountryResponse> countryList = it.getData().getCountryList();
            List<Country> countries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(countryList, 10));
            for (CountryResponse country : countryList) {
                countries.add(settingsMapper.mapCountry(country));
            }

            internalStorageManager.setCardList(countries);

            MembershipPriceResponse membershipPrice = it.getData().getMembershipPrice();
            // A missing membership price fails the load, but only after every write above has
            // already happened.
            Intrinsics.checkNotNull(membershipPrice);
            internalStorageManager.setProfile(settingsMapper.mapMembershipPrice(membershipPrice));

            // The mapped settings are emitted once, after all side effects have run.
            return Observable.just(response);
        }).onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    /**
     * Fetches banners from the network only, without touching the cache; errors pass through
     * unchanged.
     */
    @Override public Observable<List<Banner>> listSettings() {
        return networkSettingsDataSource.getBanners()
            .map(it -> settingsMapper.mapBanners(it))
            .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    private final AppConfigService networkSettingsDataSource;

    private final SettingsRepository cacheSettingsDataSource;

    private final EntityRepository cacheNationalityDataSource;

    private final ContactUsRepository cachedContactUsTypeDataSource;

    private final ConfigMapper settingsMapper;

    private final NationalityMapper nationalityMapper;

    private final ContactTypeMapper contactUsTypeMapper;

    private final UserState internalStorageManager;
}
