/*
 * Declares user and sign-in calls. Most take an id, an email or a form and deliver a typed
 * response through an RxJava Observable. getAccessToken, normalizeSecret and getUserId instead
 * return a String directly, so callers get their value without subscribing. loadSettings,
 * searchSummary, filterSummary and checkout all yield LoginResponse2.
 */
package app.profile.api;

import app.model.Home;
import app.forms.CheckIpcDobForm;
import app.forms.LoginForm;
import app.forms.SetPasswordForm;
import app.forms.SignUpForm;
import app.forms.SocialLoginForm;
import app.forms.UpdateIpcEmailForm;
import api.response.AppleLoginRequest;
import api.response.AppleTokenResponse2;
import api.response.CheckIpcDobResponse2;
import api.response.GenericResponse2;
import api.response.LoginResponse2;
import api.response.QrLoginResponse2;
import api.response.UpdateIpcEmailResponse;
import io.reactivex.Observable;

public interface UserApi {
	Observable<Boolean> checkEmailExists(String email);

	String getAccessToken();

	Observable<LoginResponse2> loadSettings(String id);

	Observable<GenericResponse2> fetchUser(String id);

	Observable<String> loadLocale(String id);

	Observable<GenericResponse2> findUser(String id);

	Observable<CheckIpcDobResponse2> searchUsers(CheckIpcDobForm form);

	String normalizeSecret(String secret);

	Observable<UpdateIpcEmailResponse> applyVoucher(UpdateIpcEmailForm form);

	Observable<LoginResponse2> searchSummary(SetPasswordForm form);

	Observable<GenericResponse2> removeUser(String id);

	Observable<QrLoginResponse2> updateEmail(String id, String email);

	/**
	 * Takes a request object from api.response rather than a form, unlike the other calls that
	 * send structured input.
	 */
	Observable<AppleTokenResponse2> confirmChoice(AppleLoginRequest request);

	Observable<Home> updateProfile(SignUpForm form);

	Observable<LoginResponse2> filterSummary(LoginForm form);

	Observable<LoginResponse2> checkout(SocialLoginForm form);

	String getUserId();
}
