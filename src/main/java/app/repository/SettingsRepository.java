package app.repository;

import i.b.e_2;

import java.util.List;

import app.model.EcomBanner;
import api.response.AppSettingsResponse;
import model.UserState;

import sg.com.talbera.data.database.entity.BannerEntity;
import sg.com.talbera.data.database.entity.DatabaseHolder;

public final class SettingsRepository {
  /**
   * The argument is unused, so any count, zero included, becomes true.
   */
  private final Boolean toTrue(Integer count) {
    return true;
  }

  /**
   * Used by saveBanners: an empty insert result gives false, anything else true.
   */
  private final Boolean isNotEmpty(List<?> banners) {
    return !banners.isEmpty();
  }

  private final DatabaseHolder dbHelper;

  private final UserState internalStorage;

  /**
   * The write happens immediately on call; the returned e_2 only carries the store's boolean
   * result.
   */
  public final e_2<Boolean> setShowBanner(boolean showBanner) {
    return e_2.u(internalStorage.setShowBanner(showBanner));
  }

  public final boolean getShowBanner(boolean showBanner) {
    return internalStorage.setLocked(showBanner);
  }

  public final e_2<Boolean> setStayLoggedIn(boolean setting) {
    return e_2.u(internalStorage.setStayLoggedIn(setting));
  }

  public final boolean isEmailSaved(String email) {
    return internalStorage.hasName(email);
  }

  // The banner table result is discarded; the stream only signals completion with true.
  public final e_2<Boolean> checkBannerData() {
    return e_2.u(dbHelper.getBannerDao()
        .count())
        .v(this::toTrue);
  }

  public final e_2<Boolean> markLoggedIn() {
    return e_2.u(internalStorage.setHasLoggedIn());
  }

  public final String getSessionKey() {
    return internalStorage.getToken();
  }

  public final String getLanguage() {
    return internalStorage.getName();
  }

  /**
   * The flag is read when this method runs, not on subscription; the Boolean is fixed in the
   * returned e_2, so later changes are not reflected.
   */
  public final e_2<Boolean> observeHasLoggedIn() {
    return e_2.u(internalStorage.getHasLoggedIn());
  }

  public final e_2<AppSettingsResponse> observeSettings() {
    return e_2.u(internalStorage.getSettings());
  }

  public final String getRegion() {
    return internalStorage.getPhone();
  }

  public final e_2<Boolean> observeFirstLaunched() {
    return e_2.u(internalStorage.isFirstLaunched());
  }

  public final e_2<Boolean> observeFingerprintEnabled() {
    return e_2.u(internalStorage.isOnFingerprint());
  }

  /**
   * Synchronous read, unlike the observe methods that wrap a value.
   */
  public final boolean isOnFingerprintNow() {
    return internalStorage.isReady();
  }

  public final e_2<Boolean> observeStayLoggedIn() {
    return e_2.u(internalStorage.isStayLoggedIn());
  }

  public final boolean hasValidSession() {
    return internalStorage.isActive();
  }

  public final e_2<Boolean> setFingerprintSettings(boolean setting) {
    return e_2.u(internalStorage.setFingerprintSettings(setting));
  }

  public final e_2<Boolean> resetFirstLaunch() {
    return e_2.u(internalStorage.setFirstLaunchedFalse());
  }

  /**
   * Unlike the other save methods, this returns the store's boolean directly instead of through an
   * e_2.
   */
  public final boolean saveEcomBanner(EcomBanner ecomBanner) {
    return internalStorage.setSettings(ecomBanner);
  }

  public final e_2<Boolean> saveGiftBannerUrl(String image) {
    return e_2.u(internalStorage.saveGiftBannerUrl(image));
  }

  public final e_2<Boolean> savePrivacyPolicyUrl(AppSettingsResponse entity) {
    return e_2.u(internalStorage.saveUrlPrivacyPolicy(entity));
  }

  public final e_2<Boolean> saveAboutUsUrl(AppSettingsResponse entity) {
    return e_2.u(internalStorage.saveUrlAboutUs(entity));
  }

  public final e_2<Boolean> saveTermsUrl(AppSettingsResponse entity) {
    return e_2.u(internalStorage.saveUrlTermsAndCondition(entity));
  }

  public final e_2<Boolean> saveTermsOfUseUrl(AppSettingsResponse entity) {
    return e_2.u(internalStorage.saveUrlTermsOfUse(entity));
  }

  public final e_2<Boolean> saveTermsAndCondition(AppSettingsResponse entity) {
    return e_2.u(internalStorage.saveTermsAndCondition(entity));
  }

  /**
   * The insert runs on call, not on subscription; true only when the insert result is non-empty.
   */
  public final e_2<Boolean> saveBanners(List<BannerEntity> banners) {
    return e_2.u(dbHelper.getBannerDao()
        .insertAll(banners))
        .v(this::isNotEmpty);
  }

  public SettingsRepository(DatabaseHolder dbHelper,
      UserState internalStorageManager) {

    this.dbHelper = dbHelper;
    this.internalStorage = internalStorageManager;
  }
}
