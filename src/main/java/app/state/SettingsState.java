/*
 * Lists the states of app settings: Unset and Default are singletons shared through instance,
 * Configured wraps a settings response, Error wraps a throwable and Toggle wraps one boolean flag.
 */
package app.state;

import api.response.AppSettingsResponse;

public abstract class SettingsState
        {
private SettingsState()
        {
        }

public static final class Unset extends SettingsState
        {
public static final Unset instance = new Unset();

private Unset()
        {
        }
        }

/**
 * A separate singleton from Unset, so consumers can tell the two apart by type or by ==.
 */
public static final class Default extends SettingsState
        {
public static final Default instance = new Default();

private Default()
        {
        }
        }
public static final class Configured extends SettingsState
        {
        private final AppSettingsResponse settings;

public Configured(AppSettingsResponse appSettingsResponse)
        {
        this.settings = appSettingsResponse;
        }

public final AppSettingsResponse getSettings()
        {
        return settings;
        }
        }

/**
 * This nested Error shadows java.lang.Error inside SettingsState, so code here, or code that
 * imports the nested class, must qualify the platform type to use it.
 */
public static final class Error extends SettingsState
        {
        private final Throwable throwable;

public Error(Throwable th2)
        {
        this.throwable = th2;
        }

public final Throwable getThrowable()
        {
        return throwable;
        }
        }

public static final class Toggle extends SettingsState
        {
        private final boolean enabled;

public Toggle(boolean z)
        {
        this.enabled = z;
        }

public final boolean getEnabled()
        {
        return enabled;
        }
        }
        }
