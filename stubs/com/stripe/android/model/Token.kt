// Stand-in for Stripe Android (left out; a billing stand-in): a card token.
package com.stripe.android.model

class Token(val id: String, val card: Card?)
