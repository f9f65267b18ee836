package sg.com.talbera.android.feature.onBoardIpcVerify;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.usecase.IpcVerifyUseCase;
import app.forms.CheckIpcDobForm;
import app.state.ResetState;

/**
 * Presenter for the IPC and date-of-birth check: e() feeds dobSubmissions through checkIpcDob and
 * hands the results to render as ResetState.
 */
public final class OnBoardIpcVerifyPresenter extends c<OnBoardIpcVerifyView, ResetState> {
    private final IpcVerifyUseCase interactor;

    public OnBoardIpcVerifyPresenter(IpcVerifyUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Interaction with the OnBoardIpcVerifyView
        e_2 request = g(OnBoardIpcVerifyView::dobSubmissions).n(this::checkIpcDob);
        i(e_2.x(request), OnBoardIpcVerifyView::render);
    }


    /**
     * Passes the submitted form to the use case unchanged.
     */
    private f_2 checkIpcDob(CheckIpcDobForm form) {
        return interactor.verifyIpcDob(form);
    }
}
