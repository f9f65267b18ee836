/*
 * Mixes asynchronous and direct calls. isEnabled, toggleNotifications, getLanguage, setAutoRenew,
 * isAvailable and getTimeZone return their value directly, and every other method delivers its
 * result through an Observable. listSettings yields a list of Banner, the same type that
 * saveSettings takes, and getIdentity and getSchedule both yield AppSettingsResponse.
 */
package app.profile.api;

import java.util.List;

import app.model.Banner;
import api.response.AppSettingsResponse;
import api.response.GenericResponse2;
import io.reactivex.Observable;

public interface SettingsApi {
	Observable<Boolean> saveSettings(List<Banner> banner);

	boolean isEnabled();

	Observable<AppSettingsResponse> getIdentity();

	boolean toggleNotifications(boolean collapsed);

	String getLanguage();

	Observable<Boolean> isSubscribed();

	boolean setAutoRenew(boolean highlight);

	Observable<Boolean> enableTracking(boolean enabled);

	Observable<Boolean> isVerified();

	Observable<AppSettingsResponse> getSchedule();

	Observable<Boolean> setHighlight(boolean highlight);

	boolean isAvailable();

	Observable<Boolean> isPinned();

	Observable<Boolean> isArchived();

	Observable<Boolean> isDeleted();

	Observable<Boolean> setMuted(boolean muted);

	Observable<Boolean> isHidden();

	Observable<Boolean> isLocked();

	Observable<GenericResponse2> getStatusByKey(String id, String key);

	String getTimeZone();

	Observable<List<Banner>> listSettings();
}
