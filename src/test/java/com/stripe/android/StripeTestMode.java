package com.stripe.android;

/** Among the tests only: set paid to have the Stripe stand-in answer as a paid account (tokens for valid cards). */
public final class StripeTestMode {
    public static boolean paid;

    private StripeTestMode() {
    }
}
