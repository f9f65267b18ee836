/*
 * Models a save flow with three states: the singleton Idle, Failure holding a throwable, and
 * Activated, built from a voucher detail and an app settings response.
 */
package app.state;

import api.response.AppSettingsResponse;
import app.model.MyVoucherDetail;

public abstract class SaveState
        {
private SaveState()
        {
        }

public static final class Idle extends SaveState
        {
public static final Idle instance = new Idle();

private Idle()
        {
        }
        }
public static final class Failure extends SaveState
        {
        private final Throwable error;

public Failure(Throwable th2)
        {
        this.error = th2;
        }

/**
 * Returns the throwable passed to the constructor, as given.
 */
public final Throwable getError()
        {
        return error;
        }
        }

public static final class Activated extends SaveState
        {
public Activated(MyVoucherDetail myVoucherDetail, AppSettingsResponse appSettingsResponse)
        {
        }
        }
        }
