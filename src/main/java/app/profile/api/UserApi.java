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
import i.b.e_2;

/**
 * getAccessToken, normalizeSecret and getUserId return plain values; every other method returns an
 * e_2.
 */
public interface UserApi {
	e_2<Boolean> checkEmailExists(String email);

	String getAccessToken();

	e_2<LoginResponse2> loadSettings(String id);

	e_2<GenericResponse2> fetchUser(String id);

	e_2<String> loadLocale(String id);

	/**
	 * Takes the same single id as fetchUser, with the same result type.
	 */
	e_2<GenericResponse2> findUser(String id);

	e_2<CheckIpcDobResponse2> searchUsers(CheckIpcDobForm form);

	String normalizeSecret(String secret);

	e_2<UpdateIpcEmailResponse> applyVoucher(UpdateIpcEmailForm form);

	e_2<LoginResponse2> searchSummary(SetPasswordForm form);

	e_2<GenericResponse2> removeUser(String id);

	e_2<QrLoginResponse2> updateEmail(String id, String email);

	e_2<AppleTokenResponse2> confirmChoice(AppleLoginRequest request);

	e_2<Home> updateProfile(SignUpForm form);

	e_2<LoginResponse2> filterSummary(LoginForm form);

	e_2<LoginResponse2> checkout(SocialLoginForm form);

	String getUserId();
}
