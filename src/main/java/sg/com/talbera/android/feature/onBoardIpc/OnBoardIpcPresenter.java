package sg.com.talbera.android.feature.onBoardIpc;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.usecase.ProviderLinkInteractor;
import app.state.VerifyState;

/**
 * Presenter for the IPC onboarding screen: e() feeds the view's ipcRequests through checkIpc and
 * hands the results to render as VerifyState.
 */
public final class OnBoardIpcPresenter extends MviBasePresenter<OnBoardIpcView, VerifyState> {
    private final ProviderLinkInteractor interactor;

    public OnBoardIpcPresenter(ProviderLinkInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Interaction with the OnBoardIpcView
        Observable request = g(OnBoardIpcView::ipcRequests).n(this::checkIpc);
        i(Observable.mergeArray(request), OnBoardIpcView::render);
    }

    /**
     * Passes the entered value to the interactor unchanged.
     */
    private ObservableSource checkIpc(String ipc) {
        return interactor.linkProvider(ipc);
    }
}
