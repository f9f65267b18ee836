/*
 * Enumerates the states of a notification list as nested subclasses of a class whose private
 * constructor closes the hierarchy. Loaded and Refreshed each wrap a list of notifications and
 * Failure wraps a throwable. Started, Paused, Reset, Idle, Finished and Stopped carry nothing and
 * each exposes one shared instance, so a consumer can test them with == as well as instanceof.
 */
package app.state;

import app.model.Notification;
import java.util.List;

public abstract class ItemsState2
        {
private ItemsState2()
{
}

    public static final class Started extends ItemsState2
{
public static final Started instance = new Started();

private Started()
{
}
}

public static final class Loaded extends ItemsState2
{
private final List<Notification> items;

public Loaded(List<Notification> list)
{
        this.items=list;
        }

public final List<Notification> getItems()
{
        return items;
        }
        }
/**
 * Holds the same kind of data as Loaded but is a separate class, so a consumer can tell a
 * refreshed list from a first load by its type alone.
 */
public static final class Refreshed extends ItemsState2
{
private final List<Notification> items;

public Refreshed(List<Notification> list)
{
        this.items=list;
        }

public final List<Notification> getItems()
{
        return items;
        }
        }
public static final class Failure extends ItemsState2
{
private final Throwable error;

public Failure(Throwable th2)
{
        this.error=th2;
        }

public final Throwable getError()
{
        return error;
        }
        }

public static final class Paused extends ItemsState2
        {
        public static final Paused instance = new Paused();

private Paused()
        {
        }
        }

public static final class Reset extends ItemsState2
        {
public static final Reset instance = new Reset();

private Reset()
        {
        }
        }
public static final class Idle extends ItemsState2
        {
public static final Idle instance = new Idle();

private Idle()
        {
        }
        }

public static final class Finished extends ItemsState2
        {
        public static final Finished instance = new Finished();

private Finished()
        {
        }
        }

public static final class Stopped extends ItemsState2
        {
public static final Stopped instance = new Stopped();

private Stopped()
        {
        }
        }
        }
