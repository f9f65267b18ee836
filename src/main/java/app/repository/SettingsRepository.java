/*
 * Fronts app settings held in the UserState store and banner rows held in the database. Most
 * methods forward one call to the store, returning its value directly or wrapping it with
 * Observable.just. Because just receives a value that is already computed, every read and write
 * happens at call time, and a subscriber only sees the captured result. The banner methods go
 * through the banner DAO of the database holder instead.
 */
package app.repository;

import io.reactivex.Observable;

import java.util.List;

import app.model.EcomBanner;
import api.response.AppSettingsResponse;
import model.UserState;

import sg.com.talbera.data.database.entity.BannerEntity;
import sg.com.talbera.data.database.entity.DatabaseHolder;

public final class SettingsRepository {
  /**
   * Ignores the count, so any deleteAll that returns maps to true; an exception inside deleteAll
   * is thrown from checkBannerData itself, before a stream exists.
   */
  private final Boolean toTrue(Integer count) {
    return true;
  }

  /**
   * Applied to the list returned by insertAll: an empty result maps to false, and any returned
   * element maps to true.
   */
  private final Boolean isNotEmpty(List<?> banners) {
    return !banners.isEmpty();
  }

  private final DatabaseHolder dbHelper;

  private final UserState internalStorage;

  public final Observable<Boolean> setShowBanner(boolean showBanner) {
    return Observable.just(internalStorage.setShowBanner(showBanner));
  }

  public final boolean getShowBanner(boolean showBanner) {
    return internalStorage.setLocked(showBanner);
  }

  public final Observable<Boolean> setStayLoggedIn(boolean setting) {
    return Observable.just(internalStorage.setStayLoggedIn(setting));
  }

  public final boolean isEmailSaved(String email) {
    return internalStorage.hasName(email);
  }

  // The banner table result is discarded; the stream only signals completion with true.
  public final Observable<Boolean> checkBannerData() {
    // deleteAll runs eagerly here, before any subscription, so resubscribing to the returned
    // stream does not delete again.
    return Observable.just(dbHelper.getBannerDao()
        .deleteAll())
        .map(this::toTrue);
  }

  public final Observable<Boolean> markLoggedIn() {
    return Observable.just(internalStorage.setHasLoggedIn());
  }

  public final String getSessionKey() {
    return internalStorage.getToken();
  }

  public final String getLanguage() {
    return internalStorage.getName();
  }

  public final Observable<Boolean> observeHasLoggedIn() {
    return Observable.just(internalStorage.getHasLoggedIn());
  }

  public final Observable<AppSettingsResponse> observeSettings() {
    return Observable.just(internalStorage.getAddress());
  }

  public final String getSavedEmail() {
    return internalStorage.getPhone();
  }

  public final Observable<Boolean> observeFirstLaunched() {
    return Observable.just(internalStorage.isFirstLaunched());
  }

  public final Observable<Boolean> observeFingerprintEnabled() {
    return Observable.just(internalStorage.isOnFingerprint());
  }

  public final boolean isOnFingerprintNow() {
    return internalStorage.isReady();
  }

  public final Observable<Boolean> observeStayLoggedIn() {
    return Observable.just(internalStorage.isStayLoggedIn());
  }

  public final boolean hasValidSession() {
    return internalStorage.isActive();
  }

  public final Observable<Boolean> setFingerprintSettings(boolean setting) {
    return Observable.just(internalStorage.setFingerprintSettings(setting));
  }

  public final Observable<Boolean> resetFirstLaunch() {
    return Observable.just(internalStorage.setFirstLaunchedFalse());
  }

  public final boolean saveEcomBanner(EcomBanner ecomBanner) {
    return internalStorage.setSettings(ecomBanner);
  }

  public final Observable<Boolean> saveGiftBannerUrl(String image) {
    return Observable.just(internalStorage.saveGiftBannerUrl(image));
  }

  public final Observable<Boolean> savePrivacyPolicyUrl(AppSettingsResponse entity) {
    return Observable.just(internalStorage.saveUrlPrivacyPolicy(entity));
  }

  public final Observable<Boolean> saveAboutUsUrl(AppSettingsResponse entity) {
    return Observable.just(internalStorage.saveUrlAboutUs(entity));
  }

  public final Observable<Boolean> saveTermsUrl(AppSettingsResponse entity) {
    return Observable.just(internalStorage.saveUrlTermsAndCondition(entity));
  }

  public final Observable<Boolean> saveTermsOfUseUrl(AppSettingsResponse entity) {
    return Observable.just(internalStorage.saveUrlTermsOfUse(entity));
  }

  public final Observable<Boolean> saveTermsAndCondition(AppSettingsResponse entity) {
    return Observable.just(internalStorage.saveTermsAndCondition(entity));
  }

  /**
   * Banners are inserted before subscription, and map then turns the returned list into a boolean
   * through isNotEmpty.
   */
  public final Observable<Boolean> saveBanners(List<BannerEntity> banners) {
    return Observable.just(dbHelper.getBannerDao()
        .insertAll(banners))
        .map(this::isNotEmpty);
  }

  /**
   * Both collaborators are needed: the banner methods use dbHelper, and every other method uses
   * internalStorage.
   */
  public SettingsRepository(DatabaseHolder dbHelper,
      UserState internalStorageManager) {

    this.dbHelper = dbHelper;
    this.internalStorage = internalStorageManager;
  }
}
