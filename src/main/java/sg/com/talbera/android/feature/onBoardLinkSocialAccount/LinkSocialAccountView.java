package sg.com.talbera.android.feature.onBoardLinkSocialAccount;

import g.g.a.h.b;

import i.b.e_2;

import k.p_2;

import app.forms.SocialLoginForm;
import app.state.ConfirmState;

/**
 * What the link-account screen offers its presenter; both request streams are rendered through the
 * one render method.
 */
public interface LinkSocialAccountView extends b {

    /**
     * render the view state provided by the presenter
     */
    void render(ConfirmState viewState);

    /**
     * a stream of all the social login requests
     */
    e_2<SocialLoginForm> socialLoginRequests();

    /**
     * a stream of all the link account requests
     */
    e_2<p_2<String, String>> linkAccountRequests();
}
