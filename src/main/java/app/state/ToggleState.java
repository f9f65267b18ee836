/*
 * Models the states of a pair of switches: Idle and Done are singletons, Toggles holds two flags
 * and Failure holds a throwable.
 */
package app.state;

public abstract class ToggleState
        {
private ToggleState()
        {
        }

public static final class Idle extends ToggleState
        {
public static final Idle instance = new Idle();

private Idle()
        {
        }
        }

public static final class Done extends ToggleState
        {
public static final Done instance = new Done();

private Done()
        {
        }
        }

public static final class Toggles extends ToggleState
        {
private final boolean active;
private final boolean enabled;

/**
 * The constructor takes enabled first and active second, the reverse of the field order, so
 * callers must pass arguments in that order; for example new Toggles(true, false) gives enabled
 * true and active false.
 */
public Toggles(boolean enabled, boolean active)
        {
        this.enabled = enabled;
        this.active = active;
        }

public final boolean getActive()
        {
        return active;
        }

public final boolean getEnabled()
        {
        return enabled;
        }
        }

public static final class Failure extends ToggleState
        {
private final Throwable error;

public Failure(Throwable th2)
        {
        this.error = th2;
        }

public final Throwable getError()
        {
        return error;
        }
        }
        }
