/*
 * Migrates a user from a submitted date-of-birth form: each CheckIpcDobForm from dobSubmissions is
 * passed to the use case's migrateUser call, and its emissions are rendered as FormState. The
 * mergeArray with a single source simply forwards that one stream.
 */
package sg.com.talbera.android.feature.onBoardMigrateUser;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.usecase.MigrateUserUseCase;
import app.forms.CheckIpcDobForm;
import app.state.FormState;

public final class MigrateUserPresenter extends MviBasePresenter<MigrateUserView, FormState> {
    private final MigrateUserUseCase interactor;

    public MigrateUserPresenter(MigrateUserUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // Interaction with the MigrateUserView Page
        Observable request = intent(MigrateUserView::dobSubmissions).flatMap(this::verifyDob);
        subscribeViewState(Observable.mergeArray(request), MigrateUserView::render);
    }

    private ObservableSource verifyDob(CheckIpcDobForm form) {
        return interactor.migrateUser(form);
    }
}
