/*
 * Merges four sign-up screen inputs into one CountryState stream with Mosby MVI. Only the value
 * from signUpInput is used, and it is passed to signUp. The other three inputs only trigger
 * loadSettings, loadStoredData and loadSavedProfile, and the values they emit are ignored. Every
 * state goes to showSignUpResult, whatever its source, so the view must tell them apart from the
 * state alone.
 */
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
    protected void bindIntents() {
        Observable url = intent(SignUpView::getUrlInput).flatMap(it -> interactor.loadSettings());

        Observable signUp = intent(SignUpView::signUpInput).flatMap(it -> interactor.signUp((SignUpForm) it));

        Observable countryCodeList = intent(SignUpView::getCountryCodeListInput).flatMap(it -> interactor.loadStoredData());

        Observable countryList = intent(SignUpView::getCountryListInput).flatMap(it -> interactor.loadSavedProfile());
        subscribeViewState(Observable.mergeArray(signUp, url, countryCodeList, countryList), SignUpView::showSignUpResult);
    }
}
