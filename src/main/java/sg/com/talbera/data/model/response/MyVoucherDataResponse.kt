/*
 * Describes one voucher parsed from JSON, with every field nullable and defaulted to an empty
 * string, false or -1 for status.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

/**
 * Several property names differ from their JSON keys: title fills name, serialNo fills
 * serialNumber, barcodeImage fills barcode and shareURL fills shareImage.
 */
data class MyVoucherDataResponse(
    @c("title")
    val name: String? = "",
    @c("amount")
    val amount: String? = "",
    @c("status")
    val status: Int? = -1,
    @c("issuedDate")
    val issuedDate: String? = "",
    @c("isExpired")
    val isExpired: Boolean? = false,
    @c("expiredDate")
    val expiredDate: String? = "",
    @c("image")
    val image: String? = "",
    @c("serialNo")
    val serialNumber: String? = "",
    @c("barcodeImage")
    val barcode: String? = "",
    @c("redeemedDate")
    val redeemedDate: String? = "",
    @c("shareURL")
    val shareImage: String? = ""
)
