// Stand-in for Stripe Android (left out; a billing stand-in): a card the service refused.
package com.stripe.android.exception

class CardException(message: String) : Exception(message)
