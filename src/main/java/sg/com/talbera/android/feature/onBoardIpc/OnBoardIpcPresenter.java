/*
 * Feeds each string the view emits from ipcRequests into the provider-link interactor, and passes
 * whatever that call emits to render as a VerifyState. Because flatMap is used, a new request does
 * not cancel an earlier one, so results from overlapping requests can arrive interleaved.
 */
package sg.com.talbera.android.feature.onBoardIpc;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.usecase.ProviderLinkInteractor;
import app.state.VerifyState;

public final class OnBoardIpcPresenter extends MviBasePresenter<OnBoardIpcView, VerifyState> {
    private final ProviderLinkInteractor interactor;

    public OnBoardIpcPresenter(ProviderLinkInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // Interaction with the OnBoardIpcView
        Observable request = intent(OnBoardIpcView::ipcRequests).flatMap(this::checkIpc);
        subscribeViewState(Observable.mergeArray(request), OnBoardIpcView::render);
    }

    private ObservableSource checkIpc(String ipc) {
        return interactor.linkProvider(ipc);
    }
}
