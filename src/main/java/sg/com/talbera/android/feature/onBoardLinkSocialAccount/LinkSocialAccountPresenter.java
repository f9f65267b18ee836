/*
 * Serves two view streams, one for linking with an email and password and one for signing in with
 * a social form. The results of both are merged into a single ConfirmState stream for render, so
 * the view cannot tell from the stream alone which request produced a state.
 */
package sg.com.talbera.android.feature.onBoardLinkSocialAccount;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.usecase.SocialLoginInteractor;
import app.forms.SocialLoginForm;
import app.state.ConfirmState;

public final class LinkSocialAccountPresenter extends MviBasePresenter<LinkSocialAccountView, ConfirmState> {
    private final SocialLoginInteractor interactor;

    public LinkSocialAccountPresenter(SocialLoginInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // Interaction with the LinkSocialAccount Page
        Observable linkRequest = intent(LinkSocialAccountView::linkAccountRequests).flatMap(data ->
            linkAccount(data.getFirst(), data.getSecond())
        );
        Observable socialRequest = intent(LinkSocialAccountView::socialLoginRequests).flatMap(this::socialLogin);
        subscribeViewState(Observable.mergeArray(linkRequest, socialRequest), LinkSocialAccountView::render);
    }

    private ObservableSource linkAccount(String email, String password) {
        return interactor.linkSocialProvider(email, password);
    }

    private ObservableSource socialLogin(SocialLoginForm form) {
        return interactor.verifyAccount(form);
    }

}
