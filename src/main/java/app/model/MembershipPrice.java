/*
 * Pair of nullable Integer prices. The two-argument constructor accepts nulls, while the
 * no-argument constructor fills both prices with 0 rather than null.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MembershipPrice {

    private final Integer ipc;
    private final Integer platinum;

    public MembershipPrice() {
        // Mask 3 sets both bits, so both prices become Integer 0, not null.
        this(null, null, 3, null);
    }

    public MembershipPrice(Integer ipc, Integer platinum) {
        this.ipc = ipc;
        this.platinum = platinum;
    }

    // Each bit set in mask replaces the matching argument with 0.
    public MembershipPrice(Integer ipc, Integer platinum, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Integer.valueOf(0) : ipc, (mask & 2) != 0 ? Integer.valueOf(0) : platinum);
    }

    public final Integer getIpc() {
        return ipc;
    }

    public final Integer getPlatinum() {
        return platinum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof MembershipPrice))
            return false;
        MembershipPrice membershipPrice = (MembershipPrice) o;
        // areEqual compares Integer values, not references, and a null matches only another null.
        if (!Intrinsics.areEqual(ipc, membershipPrice.ipc))
            return false;
        return (Intrinsics.areEqual(platinum, membershipPrice.platinum));
    }

    @Override
    public int hashCode() {
        Integer ipcValue = ipc;
        int platinumHash = 0;
        // A null price counts as 0. For example, ipc null and platinum 5 give 0 * 31 + 5 = 5, the
        // same hash as ipc 0 and platinum 5, since an Integer hashes to its own value.
        int result = (ipcValue == null ? 0 : ipcValue.hashCode()) * 31;
        Integer platinumValue = platinum;
        if (platinumValue != null) {
            platinumHash = platinumValue.hashCode();
        }
        return result + platinumHash;
    }

    @Override
    public String toString() {
        return "MembershipPrice(ipc=" + ipc + ", platinum=" + platinum + ")";
    }
}
