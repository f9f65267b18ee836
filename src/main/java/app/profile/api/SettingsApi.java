package app.profile.api;

import java.util.List;

import app.model.Banner;
import api.response.AppSettingsResponse;
import api.response.GenericResponse2;
import i.b.e_2;

/**
 * isEnabled, toggleNotifications, getLanguage, setAutoRenew, isAvailable and getTimeZone return
 * plain values; the rest return an e_2.
 */
public interface SettingsApi {
	e_2<Boolean> saveSettings(List<Banner> banner);

	boolean isEnabled();

	e_2<AppSettingsResponse> getIdentity();

	boolean toggleNotifications(boolean collapsed);

	String getLanguage();

	e_2<Boolean> isSubscribed();

	boolean setAutoRenew(boolean highlight);

	e_2<Boolean> enableTracking(boolean enabled);

	e_2<Boolean> isVerified();

	/**
	 * Returns the same type as getIdentity.
	 */
	e_2<AppSettingsResponse> getSchedule();

	e_2<Boolean> setHighlight(boolean highlight);

	boolean isAvailable();

	e_2<Boolean> isPinned();

	e_2<Boolean> isArchived();

	e_2<Boolean> isDeleted();

	e_2<Boolean> setMuted(boolean muted);

	e_2<Boolean> isHidden();

	e_2<Boolean> isLocked();

	e_2<GenericResponse2> getStatusByKey(String id, String key);

	String getTimeZone();

	e_2<List<Banner>> listSettings();
}
