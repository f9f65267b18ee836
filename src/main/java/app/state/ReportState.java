/*
 * Describes the states of reporting as nested subclasses under a private constructor: Idle, Opened
 * and Dismissed are singletons, Report carries a message string and Failure carries a throwable.
 */
package app.state;

public abstract class ReportState
        {
/**
 * Private, so the nested classes are the only subclasses.
 */
private ReportState()
        {
        }

public static final class Idle extends ReportState
        {
public static final Idle instance = new Idle();

private Idle()
        {
        }
        }

public static final class Opened extends ReportState
        {
public static final Opened instance = new Opened();

private Opened()
        {
        }
        }
public static final class Report extends ReportState
        {
        private final String message;

public Report(String str,String str2)
        {
        this.message=str2;
        }

/**
 * Returns the value given as the constructor's second argument.
 */
public final String getMessage()
        {
        return message;
        }
        }
public static final class Failure extends ReportState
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
public static final class Dismissed extends ReportState
{
public static final Dismissed instance = new Dismissed();

private Dismissed()
{
}
}
}
