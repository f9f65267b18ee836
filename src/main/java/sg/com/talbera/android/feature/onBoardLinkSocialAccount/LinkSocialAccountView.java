package sg.com.talbera.android.feature.onBoardLinkSocialAccount;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import kotlin.Pair;

import app.forms.SocialLoginForm;
import app.state.ConfirmState;

/**
 * What the link-account screen offers its presenter; both request streams are rendered through the
 * one render method.
 */
public interface LinkSocialAccountView extends MvpView {

    /**
     * render the view state provided by the presenter
     */
    void render(ConfirmState viewState);

    /**
     * a stream of all the social login requests
     */
    Observable<SocialLoginForm> socialLoginRequests();

    /**
     * a stream of all the link account requests
     */
    Observable<Pair<String, String>> linkAccountRequests();
}
