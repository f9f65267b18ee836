/*
 * Models the states of a purchase screen that shows banners: Idle and Cleared are shared
 * singletons, Loaded holds a list of banners, Active and Paused each hold one flag, and Failure
 * takes a throwable.
 */
package app.state;

import app.model.Banner;
import java.util.List;

public abstract class PurchaseState
        {
private PurchaseState()
        {
        }

public static final class Idle extends PurchaseState
        {
        public static final Idle instance = new Idle();

private Idle()
        {
        }
        }
public static final class Loaded extends PurchaseState
        {
        private final List<Banner> items;

public Loaded(List<Banner> list)
        {
        this.items = list;
        }

public final List<Banner> getItems()
        {
        return items;
        }
        }

public static final class Failure extends PurchaseState
        {
public Failure(Throwable th2)
        {
        }
        }

/**
 * Active and Paused each hold a boolean rather than being singletons, so a state of either class
 * can carry true or false and consumers must read the flag.
 */
public static final class Active extends PurchaseState
        {
        private final boolean active;

public Active(boolean z)
        {
        this.active = z;
        }

public final boolean getActive()
        {
        return active;
        }
        }

public static final class Paused extends PurchaseState
        {
        private final boolean paused;

public Paused(boolean z)
        {
        this.paused = z;
        }

public final boolean getPaused()
        {
        return paused;
        }
        }

public static final class Cleared extends PurchaseState
{
    public static final Cleared instance = new Cleared();

    private Cleared()
    {
    }
}
}
