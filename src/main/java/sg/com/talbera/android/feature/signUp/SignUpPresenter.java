package sg.com.talbera.android.feature.signUp;

import g.g.a.g.c;

import i.b.e_2;

import app.forms.SignUpForm;
import app.state.CountryState;
import app.usecase.SignUpViewModel;

public final class SignUpPresenter extends c<SignUpView, CountryState> {
    private final SignUpViewModel interactor;

    public SignUpPresenter(SignUpViewModel interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // The url and both country inputs ignore the string they emit. Only signUp uses its value.
        e_2 url = g(SignUpView::getUrlInput).n(it -> interactor.getUrl());

        e_2 signUp = g(SignUpView::signUpInput).n(it -> interactor.signUp((SignUpForm) it));

        e_2 countryCodeList = g(SignUpView::getCountryCodeListInput).n(it -> interactor.getCountryCodeList());

        e_2 countryList = g(SignUpView::getCountryListInput).n(it -> interactor.getCountryList());
        // All four results reach the single showSignUpResult callback as CountryState.
        i(e_2.x(signUp, url, countryCodeList, countryList), SignUpView::showSignUpResult);
    }
}
