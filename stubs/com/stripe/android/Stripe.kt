// Stand-in for Stripe Android (com.stripe:stripe-android, left out; a billing stand-in, no
// network): it answers UNPAID, so every card token request fails as a declined card. Only code
// among the tests may switch it to paid: a class com.stripe.android.StripeTestMode that exists
// only among the tests, with a static boolean field `paid` set to true; then the token is made
// from the card it was given. Answers arrive on the main thread. The backend stand-in's card charges
// ask the same switch (paid() below).
package com.stripe.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.stripe.android.exception.CardException
import com.stripe.android.model.Card
import com.stripe.android.model.CardBrand
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import java.util.UUID

class Stripe(context: Context, publishableKey: String) {

    fun createCardToken(cardParams: CardParams, idempotencyKey: String? = null, stripeAccountId: String? = null,
                        callback: ApiResultCallback<Token>) {
        val answer = if (paid()) {
            val card = Card(cardParams.number.takeLast(4), cardParams.expMonth, cardParams.expYear, CardBrand.fromCardNumber(cardParams.number))
            val token = Token("tok_" + UUID.randomUUID().toString().replace("-", "").take(24), card)
            Runnable { callback.onSuccess(token) }
        } else {
            Runnable { callback.onError(CardException("Your card was declined.")) }
        }
        Handler(Looper.getMainLooper()).post(answer)
    }
}

/** Whether billing answers paid: the one switch that this stand-in and the backend stand-in's card charges ask. */
fun paid(): Boolean = try {
    Class.forName("com.stripe.android.StripeTestMode").getDeclaredField("paid").run {
        isAccessible = true
        getBoolean(null)
    }
} catch (e: ReflectiveOperationException) {
    false
}
