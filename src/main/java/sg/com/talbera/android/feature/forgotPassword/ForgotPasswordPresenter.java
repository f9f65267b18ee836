package sg.com.talbera.android.feature.forgotPassword;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.usecase.ForgotPasswordUseCase;
import app.state.CardResult;

/**
 * Results reach ForgotPasswordView.render as CardResult values.
 */
public final class ForgotPasswordPresenter extends c<ForgotPasswordView, CardResult> {

    private final ForgotPasswordUseCase interactor;

    public ForgotPasswordPresenter(ForgotPasswordUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    /**
     * The email goes to the use case exactly as the view emitted it, with no trimming or checks
     * here.
     */
    private f_2 requestReset(String email) {
        return interactor.requestPasswordReset(email);
    }

    @Override
    protected void e() {
        e_2 forgotPasswordIntent = g(ForgotPasswordView::emailChanges)
                .n(this::requestReset);
        e_2 result = e_2.x(forgotPasswordIntent);

        i(result, ForgotPasswordView::render);
    }
}
