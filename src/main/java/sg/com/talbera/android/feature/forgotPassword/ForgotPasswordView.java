package sg.com.talbera.android.feature.forgotPassword;

import g.g.a.h.b;

import i.b.e_2;

import app.state.CardResult;

/**
 * Screen contract: supplies typed emails and shows the reset outcome.
 */
public interface ForgotPasswordView extends b {
    e_2<String> emailChanges();

    void render(CardResult result);
}
