/*
 * Pairs a name with a time string, both required and immutable, and compares and hashes two
 * instances by both values together.
 */
package app.model;

public final class OperatingHours2 {
    private final String name;
    private final String time;

    public OperatingHours2(String name, String time) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(time, "time");
        // Both arguments have already passed the null checks, so getName and getTime never return
        // null.
        this.name = name;
        this.time = time;
    }

    public final String getName() {
        return name;
    }

    public final String getTime() {
        return time;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OperatingHours2)) return false;

        OperatingHours2 operatingHours2 = (OperatingHours2) other;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(name, operatingHours2.name)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(time, operatingHours2.time)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the name first, then the time, multiplying by 31 at each step; swapping the two
        // values gives a different hash and unequal objects.
        int result = name.hashCode();
        result = 31 * result + time.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "OperatingHours(name=" + name + ", time=" + time + ')';
    }
}
