package sg.com.talbera.android.feature.socialNotFoundLink;

import g.g.a.h.b;

import i.b.e_2;

import app.state.ActionState;

public interface SocialNotFoundLinkView extends b {
    /**
     * This receives the checkEmail result as an ActionState.
     */
    void showEmailCheckResult(ActionState result);

    e_2<String> emailInput();
}
