/*
 * Holds one int constant that the compiler copies into each place using it.
 */
package app.resources;

public final class SingleResourceId
{

    public static final int resourceId = 2131755008;
}
