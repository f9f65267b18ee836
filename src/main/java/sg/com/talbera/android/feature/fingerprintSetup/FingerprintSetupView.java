/*
 * Contract between the setup screen and its presenter: authentication results flow out and session
 * states flow in.
 */
package sg.com.talbera.android.feature.fingerprintSetup;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.state.SessionState;

import io.reactivex.Observable;

public interface FingerprintSetupView extends MvpView {
    Observable<Boolean> authenticationResults();

    void render(SessionState sessionState);
}
