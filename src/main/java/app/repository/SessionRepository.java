/*
 * Exposes session tokens kept in the UserState store. Each getter delegates to one UserState
 * accessor, and each save wraps the store's boolean result in an Observable.
 */
package app.repository;

import io.reactivex.Observable;

import model.UserState;

public final class SessionRepository {
  private final UserState internalStorage;

  public final String getSecurityToken() {
    return internalStorage.getEmail();
  }

  public final String getJwt() {
    return internalStorage.getRegion();
  }

  public final String getRefreshToken() {
    return internalStorage.getUserName();
  }

  /** The push (FCM) token of this device. */
  public final String getDeviceToken() {
    return internalStorage.getToken();
  }

  public final String getBiometricJwt() {
    return internalStorage.getDisplayName();
  }

  /**
   * Observable.just receives a value that is already computed, so the save runs when this method
   * is called, not on subscription; the same holds for the other save methods here.
   */
  public final Observable<Boolean> saveBiometricJwt(String token) {
    return Observable.just(internalStorage.saveBiometricJwt(token));
  }

  public final Observable<Boolean> saveJwt(String token) {
    return Observable.just(internalStorage.saveJwt(token));
  }

  public final Observable<Boolean> saveRefreshToken(String token) {
    return Observable.just(internalStorage.saveRefreshToken(token));
  }

  public final Observable<Boolean> saveSecurityToken(String token) {
    return Observable.just(internalStorage.saveSecurityToken(token));
  }

  public SessionRepository(UserState internalStorageManager) {

    this.internalStorage = internalStorageManager;
  }
}
