/*
 * Contract for the sign-up screen: four input streams, one carrying a SignUpForm and three
 * carrying strings, feed the presenter, and one render method receives every CountryState.
 */
package sg.com.talbera.android.feature.signUp;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.SignUpForm;
import app.state.CountryState;

public interface SignUpView extends MvpView {
    void showSignUpResult(CountryState state);

    Observable<SignUpForm> signUpInput();

    Observable<String> getUrlInput();

    Observable<String> getCountryCodeListInput();

    Observable<String> getCountryListInput();
}
