package sg.com.talbera.android.feature.onBoardIpcVerify;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.CheckIpcDobForm;
import app.state.ResetState;

/**
 * What the IPC date-of-birth screen offers its presenter: submitted forms in, ResetState out.
 */
public interface OnBoardIpcVerifyView extends MvpView {

    /**
     * render the view state provided by the presenter
     */
    void render(ResetState viewState);

    /**
     * a stream of the submitted forms
     */
    Observable<CheckIpcDobForm> dobSubmissions();
}
