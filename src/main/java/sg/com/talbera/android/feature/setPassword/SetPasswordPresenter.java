package sg.com.talbera.android.feature.setPassword;

import g.g.a.g.c;

import i.b.e_2;

import app.forms.SetPasswordForm;
import app.state.LoginState2;
import app.usecase.SetPasswordUseCase;

public final class SetPasswordPresenter extends c<SetPasswordView, LoginState2> {
    private final SetPasswordUseCase interactor;

    public SetPasswordPresenter(SetPasswordUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // The cast assumes passwordInput emits SetPasswordForm. Keep the two types in step.
        e_2 setPassword = g(SetPasswordView::passwordInput).n(it -> interactor.setPassword((SetPasswordForm) it));
        i(e_2.x(setPassword), SetPasswordView::showSetPasswordResult);
    }
}
