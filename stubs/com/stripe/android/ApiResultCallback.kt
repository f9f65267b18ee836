// Stand-in for Stripe Android (com.stripe:stripe-android, left out; a billing stand-in): the
// answer to a request.
package com.stripe.android

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)

    fun onError(e: Exception)
}
