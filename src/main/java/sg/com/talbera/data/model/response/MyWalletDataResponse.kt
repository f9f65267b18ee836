/*
 * Collects a wallet's ER, EPC and EGV balance lists with a total EGV amount and EGV detail
 * entries, all null when absent.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

/**
 * The JSON keys keep their mixed casing, such as eR_BALANCE, and must match the server's keys
 * exactly for Gson to fill them.
 */
data class MyWalletDataResponse(
    @c("eR_BALANCE")
    val erBalanceList: List<ErBalanceResponse>? = null,
    @c("epC_BALANCE")
    val epcBalanceList: List<EpcBalanceResponse>? = null,
    @c("egV_BALANCE")
    val egvBalanceList: List<EgvBalanceResponse>? = null,
    @c("totalEGVAmount")
    val totalAmount: Int? = null,
    @c("egV_Detail")
    val egvDetailList: List<EgvDetailResponse>? = null
)
