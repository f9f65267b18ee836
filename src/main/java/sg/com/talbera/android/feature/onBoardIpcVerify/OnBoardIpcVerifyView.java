package sg.com.talbera.android.feature.onBoardIpcVerify;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.CheckIpcDobForm;
import app.state.ResetState;

/**
 * What the IPC date-of-birth screen offers its presenter: submitted forms in, ResetState out.
 */
public interface OnBoardIpcVerifyView extends b {

    /**
     * render the view state provided by the presenter
     */
    void render(ResetState viewState);

    /**
     * a stream of the submitted forms
     */
    e_2<CheckIpcDobForm> dobSubmissions();
}
