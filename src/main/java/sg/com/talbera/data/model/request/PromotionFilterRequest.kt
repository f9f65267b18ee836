/*
 * Filter body with nullable store and promotion-type lists; by default Gson leaves null fields out
 * of the JSON.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class PromotionFilterRequest(
    @SerializedName("storeList") val storeList: List<String>?,
    @SerializedName("promoTypeList") val promoList: List<String>?
    )
