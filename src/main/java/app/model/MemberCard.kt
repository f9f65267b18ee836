/*
 * Holds one membership card's display and status data, with value equality over all twelve
 * constructor arguments. isExpired is worked out once, at construction, from status and
 * blockReason. Locale.ROOT makes the upper-casing independent of the device locale, so "expire"
 * still becomes "EXPIRE". equals, hashCode and toString all cover the same twelve values, so equal
 * cards always hash alike.
 */
package app.model

import java.util.Locale

class MemberCard constructor(id: String,
                                  val memberName: String,
                                  private val clubId: String,
                                  var tier: String,
                                  val status: Int,
                                  private val blockReason: String,
                                  val expiredDate: String,
								  val cardFaceImageUrl: String,
                                  val backgroundImageUrl: String,
								  val fontColor: String,
								  private val membershipExpiring: Boolean,
								  isMainCard: Boolean) {

    val id: String = id
    // status 3 with an "EXPIRE" block reason marks an expired card
    val isExpired: Boolean = ((status == 3) and (blockReason.toUpperCase(Locale.ROOT) == "EXPIRE"))
    /**
     * isExpired above is left out of equals and hashCode. It is derived entirely from status and
     * blockReason, which are both compared.
     */
    val isMainCard: Boolean = isMainCard

    /**
     * Compares the twelve constructor values one by one and returns false at the first mismatch. A
     * card with a different id is rejected before any other field is read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so this type check only admits MemberCard instances
        // themselves.
        if (other !is MemberCard) return false

        if (id != other.id) return false
        if (memberName != other.memberName) return false
        if (clubId != other.clubId) return false
        if (tier != other.tier) return false
        if (status != other.status) return false
        if (blockReason != other.blockReason) return false
        if (expiredDate != other.expiredDate) return false
		if (cardFaceImageUrl != other.cardFaceImageUrl) return false
		if (backgroundImageUrl != other.backgroundImageUrl) return false
		if (fontColor != other.fontColor) return false
		if (membershipExpiring != other.membershipExpiring) return false
		return isMainCard == other.isMainCard
    }

    /**
     * Folds each field in with the usual 31 multiplier. status adds its Int directly, and each
     * Boolean adds 1 or 0. tier is a var and feeds the hash, so reassigning it changes the hash of
     * a card already held in a hash set or used as a map key.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + memberName.hashCode()
        result = 31 * result + clubId.hashCode()
        result = 31 * result + tier.hashCode()
        result = 31 * result + status
        result = 31 * result + blockReason.hashCode()
        result = 31 * result + expiredDate.hashCode()
        result = 31 * result + cardFaceImageUrl.hashCode()
        result = 31 * result + backgroundImageUrl.hashCode()
        result = 31 * result + fontColor.hashCode()
        result = 31 * result + (if (membershipExpiring) 1 else 0)
		result = 31 * result + (if (isMainCard) 1 else 0)
        return result
    }

    /**
     * Prints the private fields clubId, blockReason and membershipExpiring as well, so logging a
     * card exposes them.
     */
    override fun toString(): String {
        return "MemberCard(id=$id, memberName=$memberName, clubId=$clubId, tier=$tier, status=$status, blockReason=$blockReason, expiredDate=$expiredDate, cardFaceImageUrl=$cardFaceImageUrl, backgroundImageUrl=$backgroundImageUrl, fontColor=$fontColor, membershipExpiring=$membershipExpiring, isMainCard=$isMainCard)"
    }

}
