package sg.com.talbera.android.feature.onBoardMigrateUser;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.usecase.MigrateUserUseCase;
import app.forms.CheckIpcDobForm;
import app.state.FormState;

/**
 * Presenter for migrating a user: e() feeds dobSubmissions through verifyDob and hands the results
 * to render as FormState.
 */
public final class MigrateUserPresenter extends c<MigrateUserView, FormState> {
    private final MigrateUserUseCase interactor;

    public MigrateUserPresenter(MigrateUserUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Interaction with the MigrateUserView Page
        e_2 request = g(MigrateUserView::dobSubmissions).n(this::verifyDob);
        i(e_2.x(request), MigrateUserView::render);
    }

    /**
     * The submitted form goes to migrateUser unchanged.
     */
    private f_2 verifyDob(CheckIpcDobForm form) {
        return interactor.migrateUser(form);
    }
}
