package app.repository;

import i.b.e_2;

import model.UserState;

/**
 * Getters read the UserState synchronously each time; nothing is cached here.
 */
public final class SessionRepository {
  private final UserState internalStorage;

  public final String getSecurityToken() {
    return internalStorage.getEmail();
  }

  public final String getJwt() {
    return internalStorage.getToken();
  }

  public final String getRefreshToken() {
    return internalStorage.getRegion();
  }

  public final String getBiometricJwt() {
    return internalStorage.getDisplayName();
  }

  /**
   * Each save runs the write at once when called, before anything subscribes; only its boolean
   * result is carried by the returned e_2.
   */
  public final e_2<Boolean> saveBiometricJwt(String token) {
    return e_2.u(internalStorage.saveBiometricJwt(token));
  }

  public final e_2<Boolean> saveJwt(String token) {
    return e_2.u(internalStorage.saveJwt(token));
  }

  public final e_2<Boolean> saveRefreshToken(String token) {
    return e_2.u(internalStorage.saveRefreshToken(token));
  }

  public final e_2<Boolean> saveSecurityToken(String token) {
    return e_2.u(internalStorage.saveSecurityToken(token));
  }

  public SessionRepository(UserState internalStorageManager) {

    this.internalStorage = internalStorageManager;
  }
}
