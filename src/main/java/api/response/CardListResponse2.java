/*
 * Response wrapper holding an error code, a nullable message and a required list of member cards.
 * Only the list is null-checked at construction. The getter returns that same list, and equals and
 * hashCode include it along with the code and message.
 */
package api.response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.MemberCard;

public final class CardListResponse2 {
    private final int errorCode;
    private final String errorMessage;
    private final List<MemberCard> memberCardList;

    public CardListResponse2(int errorCode, String errorMessage, List<MemberCard> memberCardList) {
        // A null list throws here; an empty list is accepted and contributes the hash of an empty
        // java.util.List, which is 1.
        Intrinsics.checkNotNullParameter(memberCardList, "memberCardList");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.memberCardList = memberCardList;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public final List<MemberCard> getMemberCardList() {
        return this.memberCardList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardListResponse2)) {
            return false;
        }
        CardListResponse2 other = (CardListResponse2) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        return Intrinsics.areEqual(this.memberCardList, other.memberCardList);
    }

    @Override
    public int hashCode() {
        int i = this.errorCode * 31;
        String errorMessage = this.errorMessage;
        // Example: code 3 with a null message gives (3 * 31 + 0) * 31 = 2883, plus the list hash.
        return ((i + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31) + this.memberCardList.hashCode();
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        List<MemberCard> memberCardList = this.memberCardList;
        return "CardListDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", memberCardList=" + memberCardList + ")";
    }
}
