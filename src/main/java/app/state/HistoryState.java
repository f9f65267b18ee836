/*
 * Describes the outcomes of loading newsletters as a fixed set of nested subclasses: Loaded and
 * Updated hold the list, Failure holds the throwable, and Closed and Empty carry no data and share
 * one instance each, so they can be matched by identity.
 */
package app.state;

import app.model.Newsletter;
import java.util.List;

public abstract class HistoryState
        {
    /**
     * Private, so no class outside this one can add another outcome.
     */
    private HistoryState()
        {
        }

    public static final class Loaded extends HistoryState
        {
        private final List<Newsletter> items;

        public Loaded(List<Newsletter> list)
        {
            this.items = list;
        }

        public final List<Newsletter> getItems()
        {
            return items;
        }
    }

public static final class Closed extends HistoryState
        {
public static final Closed instance = new Closed();

private Closed()
        {
        }
        }

public static final class Updated extends HistoryState
        {
        private final List<Newsletter> items;

public Updated(List<Newsletter> list)
        {
        this.items = list;
        }

public final List<Newsletter> getItems()
        {
        return items;
        }
        }

public static final class Failure extends HistoryState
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

public static final class Empty extends HistoryState
{
public static final Empty instance = new Empty();

private Empty()
{
}
}

}
