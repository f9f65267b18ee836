package sg.com.talbera.android.feature.signUp;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.forms.SignUpForm;
import app.state.CountryState;
import app.usecase.SignUpViewModel;

public final class SignUpPresenter extends MviBasePresenter<SignUpView, CountryState> {
    private final SignUpViewModel interactor;

    public SignUpPresenter(SignUpViewModel interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // The url and both country inputs ignore the string they emit. Only signUp uses its value.
        Observable url = g(SignUpView::getUrlInput).n(it -> interactor.getUrl());

        Observable signUp = g(SignUpView::signUpInput).n(it -> interactor.signUp((SignUpForm) it));

        Observable countryCodeList = g(SignUpView::getCountryCodeListInput).n(it -> interactor.getCountryCodeList());

        Observable countryList = g(SignUpView::getCountryListInput).n(it -> interactor.getCountryList());
        // All four results reach the single showSignUpResult callback as CountryState.
        i(Observable.mergeArray(signUp, url, countryCodeList, countryList), SignUpView::showSignUpResult);
    }
}
