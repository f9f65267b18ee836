package sg.com.talbera.android.feature.socialNotFoundLink;

import g.g.a.g.c;

import i.b.e_2;

import app.state.ActionState;
import app.usecase.SignInPresenter;

public final class SocialNotFoundPresenter extends c<SocialNotFoundLinkView, ActionState> {
    private final SignInPresenter interactor;

    public SocialNotFoundPresenter(SignInPresenter interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // The cast assumes emailInput emits String. The email goes to checkEmail unchanged.
        e_2 checkEmail = g(SocialNotFoundLinkView::emailInput).n(it -> interactor.checkEmail((String) it));
        i(e_2.x(checkEmail), SocialNotFoundLinkView::showEmailCheckResult);
    }

}
