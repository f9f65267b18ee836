package sg.com.talbera.android.feature.onBoardIpc;

import g.g.a.h.b;

import i.b.e_2;

import app.state.VerifyState;

/**
 * What the IPC onboarding screen offers OnBoardIpcPresenter: entered values in, VerifyState out.
 */
public interface OnBoardIpcView extends b {

    /**
     * render the view state provided by the presenter
     */
    void render(VerifyState viewState);

    /**
     * a stream of the entered values to check
     */
    e_2<String> ipcRequests();
}
