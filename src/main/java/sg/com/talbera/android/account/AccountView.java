/*
 * Declares the five intent streams the account screen emits and the render callback that receives
 * each SocialState the presenter produces.
 */
package sg.com.talbera.android.account;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.SocialState;

public interface AccountView extends MvpView {
    Observable<String> fetchProfileIntent();

    Observable<String> logoutIntent();

    Observable<String> getTutorialCompleteIntent();

    Observable<Boolean> saveTutorialIntent();

    Observable<String> getSelectedMemberCardIntent();

    void render(SocialState viewState);
}
