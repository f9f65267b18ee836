/*
 * Wrapper around a single MemberCard that may hold null, because neither constructor checks it.
 * Equality and hashing handle the null case explicitly.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemberCardEnvelope {

    private final MemberCard memberCard;

    public MemberCardEnvelope() {
        // Mask 1 sets the only bit, so the default envelope holds a null card.
        this(null, 1, null);
    }

    public MemberCardEnvelope(MemberCard memberCard) {
        this.memberCard = memberCard;
    }

    // A set first bit in mask replaces the card with null.
    public MemberCardEnvelope(MemberCard memberCard, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : memberCard);
    }

    /**
     * Callers must allow for a null result, which is what the default instance returns.
     */
    public final MemberCard getMemberCard() {
        return memberCard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof MemberCardEnvelope))
            return false;
        MemberCardEnvelope memberCardEnvelope = (MemberCardEnvelope) o;
        return (Intrinsics.areEqual(memberCard, memberCardEnvelope.memberCard));
    }

    @Override
    public int hashCode() {
        MemberCard card = memberCard;
        // A missing card hashes to 0, which is consistent with equals treating two null cards as
        // equal.
        if (card == null)
            return 0;
        return card.hashCode();
    }

    @Override
    public String toString() {
        return "MemberCardEnvelope(memberCard=" + memberCard + ")";
    }
}
