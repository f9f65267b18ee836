// Stand-in for Stripe Android (left out; a billing stand-in): the card a token stands for, without
// its full number.
package com.stripe.android.model

class Card(val last4: String?, val expMonth: Int?, val expYear: Int?, val brand: CardBrand)
