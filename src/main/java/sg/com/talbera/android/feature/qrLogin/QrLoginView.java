/*
 * Contract a QR login screen implements: it emits scanned strings and renders each SubmitState
 * result.
 */
package sg.com.talbera.android.feature.qrLogin;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.SubmitState;

public interface QrLoginView extends MvpView {

    Observable<String> qrLoginInput();

    void showQrLoginResult(SubmitState state);
}
