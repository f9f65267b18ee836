package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One category of tenants; the list is always sent.
 */
data class TenantListResponse(
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("list") val list: List<Tenant>
)
