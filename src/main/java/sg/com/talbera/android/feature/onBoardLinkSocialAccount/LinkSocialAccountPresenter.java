package sg.com.talbera.android.feature.onBoardLinkSocialAccount;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.usecase.SocialLoginInteractor;
import app.forms.SocialLoginForm;
import app.state.ConfirmState;

/**
 * Presenter for linking a social account: link requests and social login requests both end in the
 * same render call as ConfirmState.
 */
public final class LinkSocialAccountPresenter extends c<LinkSocialAccountView, ConfirmState> {
    private final SocialLoginInteractor interactor;

    public LinkSocialAccountPresenter(SocialLoginInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Interaction with the LinkSocialAccount Page
        e_2 linkRequest = g(LinkSocialAccountView::linkAccountRequests).n(data ->
            linkAccount(data.c(), data.d())
        );
        e_2 socialRequest = g(LinkSocialAccountView::socialLoginRequests).n(this::socialLogin);
        i(e_2.x(linkRequest, socialRequest), LinkSocialAccountView::render);
    }

    private f_2 linkAccount(String email, String password) {
        return interactor.linkSocialProvider(email, password);
    }

    /**
     * Passes the social login form to the interactor's account check unchanged.
     */
    private f_2 socialLogin(SocialLoginForm form) {
        return interactor.verifyAccount(form);
    }

}
