/*
 * Verifies a submitted date-of-birth form: each CheckIpcDobForm from dobSubmissions goes to the
 * use case's verify call, and every emission of that call is passed to render as a ResetState.
 * flatMap does not cancel earlier submissions, so results from overlapping ones may interleave.
 */
package sg.com.talbera.android.feature.onBoardIpcVerify;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.usecase.IpcVerifyUseCase;
import app.forms.CheckIpcDobForm;
import app.state.ResetState;

public final class OnBoardIpcVerifyPresenter extends MviBasePresenter<OnBoardIpcVerifyView, ResetState> {
    private final IpcVerifyUseCase interactor;

    public OnBoardIpcVerifyPresenter(IpcVerifyUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // Interaction with the OnBoardIpcVerifyView
        Observable request = intent(OnBoardIpcVerifyView::dobSubmissions).flatMap(this::checkIpcDob);
        subscribeViewState(Observable.mergeArray(request), OnBoardIpcVerifyView::render);
    }


    private ObservableSource checkIpcDob(CheckIpcDobForm form) {
        return interactor.verify(form);
    }
}
