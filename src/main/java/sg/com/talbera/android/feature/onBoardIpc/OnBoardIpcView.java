package sg.com.talbera.android.feature.onBoardIpc;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.VerifyState;

/**
 * What the IPC onboarding screen offers OnBoardIpcPresenter: entered values in, VerifyState out.
 */
public interface OnBoardIpcView extends MvpView {

    /**
     * render the view state provided by the presenter
     */
    void render(VerifyState viewState);

    /**
     * a stream of the entered values to check
     */
    Observable<String> ipcRequests();
}
