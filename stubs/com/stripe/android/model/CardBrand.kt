// Stand-in for Stripe Android (left out; a billing stand-in): the card network, told by the card
// number's leading digits.
package com.stripe.android.model

enum class CardBrand(val code: String, private val prefix: Regex?) {
    AmericanExpress("amex", Regex("^3[47]")),
    Discover("discover", Regex("^(6011|65|64[4-9])")),
    JCB("jcb", Regex("^35")),
    DinersClub("diners", Regex("^(30[0-5]|36|38|39)")),
    Visa("visa", Regex("^4")),
    MasterCard("mastercard", Regex("^(5[1-5]|2[2-7])")),
    UnionPay("unionpay", Regex("^62")),
    Unknown("unknown", null);

    internal companion object {
        fun fromCardNumber(number: String): CardBrand =
            values().firstOrNull { it.prefix?.containsMatchIn(number) == true } ?: Unknown
    }
}
