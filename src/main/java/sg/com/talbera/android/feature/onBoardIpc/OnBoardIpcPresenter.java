package sg.com.talbera.android.feature.onBoardIpc;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.usecase.ProviderLinkInteractor;
import app.state.VerifyState;

/**
 * Presenter for the IPC onboarding screen: e() feeds the view's ipcRequests through checkIpc and
 * hands the results to render as VerifyState.
 */
public final class OnBoardIpcPresenter extends c<OnBoardIpcView, VerifyState> {
    private final ProviderLinkInteractor interactor;

    public OnBoardIpcPresenter(ProviderLinkInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Interaction with the OnBoardIpcView
        e_2 request = g(OnBoardIpcView::ipcRequests).n(this::checkIpc);
        i(e_2.x(request), OnBoardIpcView::render);
    }

    /**
     * Passes the entered value to the interactor unchanged.
     */
    private f_2 checkIpc(String ipc) {
        return interactor.linkProvider(ipc);
    }
}
