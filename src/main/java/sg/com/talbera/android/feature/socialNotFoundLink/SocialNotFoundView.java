/*
 * Contract for the email check screen: it emits entered emails and renders each ActionState
 * result.
 */
package sg.com.talbera.android.feature.socialNotFoundLink;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.ActionState;

public interface SocialNotFoundView extends MvpView {
    void showEmailCheckResult(ActionState result);

    Observable<String> emailInput();
}
