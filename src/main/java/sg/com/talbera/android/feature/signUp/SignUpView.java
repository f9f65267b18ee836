package sg.com.talbera.android.feature.signUp;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.SignUpForm;
import app.state.CountryState;

public interface SignUpView extends b {
    /**
     * This receives the results of all four inputs, not only sign-up.
     */
    void showSignUpResult(CountryState state);

    e_2<SignUpForm> signUpInput();

    e_2<String> getUrlInput();

    e_2<String> getCountryCodeListInput();

    e_2<String> getCountryListInput();
}
