/*
 * Holds the app's Android version, update and maintenance settings as read from Firebase Realtime
 * Database. Firebase builds it through the public no-argument constructor and fills it through the
 * setters, matching keys to property names taken from the accessors. @IgnoreExtraProperties makes
 * it skip database keys that have no matching property.
 */
package sg.com.talbera.android.model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public final class FirebaseMasterData {

  /**
   * The strings start empty, so a key absent from the database leaves a non-null value for
   * callers.
   */
  private String android_current_version = "";

  private String android_update_message = "";

  private String android_force_update_version = "";

  private String android_force_update_message = "";

  private String android_url = "";

  /**
   * Stays false unless the database sets it.
   */
  private boolean android_maintenance;

  private String android_maintenance_title = "";

  private String android_maintenance_message = "";

  /**
   * Firebase needs this public no-argument constructor to create the object before it applies the
   * values.
   */
  public FirebaseMasterData() {
  }

  /**
   * Getter and setter names must keep the underscored form, because Firebase derives each database
   * key from them; getAndroid_url maps to android_url.
   */
  public final String getAndroid_current_version() {
    return this.android_current_version;
  }

  public final String getAndroid_update_message() {
    return this.android_update_message;
  }

  public final String getAndroid_force_update_version() {
    return this.android_force_update_version;
  }

  public final String getAndroid_force_update_message() {
    return this.android_force_update_message;
  }

  public final String getAndroid_url() {
    return this.android_url;
  }

  public final boolean getAndroid_maintenance() {
    return this.android_maintenance;
  }

  public final String getAndroid_maintenance_title() {
    return this.android_maintenance_title;
  }

  public final String getAndroid_maintenance_message() {
    return this.android_maintenance_message;
  }

  public final void setAndroid_current_version(String android_current_version) {
    this.android_current_version = android_current_version;
  }

  public final void setAndroid_update_message(String android_update_message) {
    this.android_update_message = android_update_message;
  }

  public final void setAndroid_force_update_version(String android_force_update_version) {
    this.android_force_update_version = android_force_update_version;
  }

  public final void setAndroid_force_update_message(String android_force_update_message) {
    this.android_force_update_message = android_force_update_message;
  }

  public final void setAndroid_url(String android_url) {
    this.android_url = android_url;
  }

  public final void setAndroid_maintenance(boolean android_maintenance) {
    this.android_maintenance = android_maintenance;
  }

  public final void setAndroid_maintenance_title(String android_maintenance_title) {
    this.android_maintenance_title = android_maintenance_title;
  }

  public final void setAndroid_maintenance_message(String android_maintenance_message) {
    this.android_maintenance_message = android_maintenance_message;
  }
}
