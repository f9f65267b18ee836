/*
 * Holds two int constants that the compiler copies into any code using them.
 */
package app.resources;

public final class ResourceIdBlock
{

    public static final int resourceIdFirst = 2131427332;
    public static final int resourceIdSecond = 2131427353;
}
