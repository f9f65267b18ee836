/*
 * Holds one card from a JSON reply, each field read by Gson from the key named in its annotation;
 * the key mainCard fills isMainCard.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, Kotlin adds a no-argument constructor, so keys absent from the
 * JSON keep empty strings, false, or a status of -1.
 */
data class CardDataResponse(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("memberName")
    val memberName: String = "",

    @SerializedName("clubId")
    val clubId: String = "",

    @SerializedName("tier")
    val tier: String = "",

    @SerializedName("status")
    val status: Int = -1,

    @SerializedName("blockReason")
    val blockReason: String = "",

    @SerializedName("expiredDate")
    val expiredDate: String = "",

    @SerializedName("cardFaceImageUrl")
    val cardFaceImageUrl: String = "",

    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String = "",

    @SerializedName("fontColor")
    val fontColor: String = "",

    @SerializedName("membershipExpiring")
    val membershipExpiring: Boolean = false,

    @SerializedName("mainCard")
    val isMainCard: Boolean = false
)
