// Stand-in for Stripe Android (left out; a billing stand-in): the card details entered.
package com.stripe.android.model

class CardParams(internal val number: String, internal val expMonth: Int, internal val expYear: Int, internal val cvc: String?)
