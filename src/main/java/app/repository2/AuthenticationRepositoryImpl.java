/*
 * Implements the authentication calls. Each public method builds a request from a form or
 * argument, adds the platform string "android" and the cached device token where the request takes
 * them, calls the network source, and maps the reply into a response type for the caller.
 * Successful login-style replies go through private handlers. Those handlers build a Home from the
 * mappers, store the JWT and refresh token with a "Bearer " prefix in the session cache, and
 * replace the cached account and, on most paths, the cached user. Session values written here are
 * read back by getAccessToken, getUserId, normalizeSecret and updateEmail.
 */
package app.repository2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import account.remote.AccountRepository;

import api.response.AppleLoginRequest;
import api.response.AppleTokenResponse2;
import api.response.CheckIpcDobResponse2;
import api.response.GenericResponse2;
import api.response.LoginResponse2;
import api.response.QrLoginResponse2;
import api.response.UpdateIpcEmailResponse;

import app.format.DateFormatter;
import app.format.UrlEncoder;
import app.forms.CheckIpcDobForm;
import app.forms.LoginForm;
import app.forms.SetPasswordForm;
import app.forms.SignUpForm;
import app.forms.SocialLoginForm;
import app.forms.UpdateIpcEmailForm;
import app.mapper.AccountMapper;
import app.mapper.AuthMapper;
import app.mapper.UserMapper;
import app.model.Home;
import app.profile.api.UserApi;
import app.repository.SessionRepository;
import app.repository.SettingsRepository;
import app.repository.UserRepository;

import sg.com.talbera.data.model.request.AppleTokenRequest;
import sg.com.talbera.data.model.request.BiometricLoginRequest;
import sg.com.talbera.data.model.request.BiometricTokenRequest;
import sg.com.talbera.data.model.request.CheckIpcDobRequest;
import sg.com.talbera.data.model.request.LoginRequest;
import sg.com.talbera.data.model.request.QrLoginRequest;
import sg.com.talbera.data.model.request.SetPasswordRequest;
import sg.com.talbera.data.model.request.SignUpRequest;
import sg.com.talbera.data.model.request.SocialLoginRequest;
import sg.com.talbera.data.model.request.UpdateIpcEmailRequest;
import sg.com.talbera.data.model.response.GenericResponse;
import sg.com.talbera.data.model.response.LoginDataResponse;
import sg.com.talbera.data.model.response.LoginResponse;
import sg.com.talbera.data.model.response.QrLoginResponse;

/**
 * Default implementation of UserApi for the authentication endpoints
 */
public final class AuthenticationRepositoryImpl implements UserApi {

    /**
     * Remote source for every endpoint called below; it is a different type from the cache-side
     * account repository held in cacheAccountDataSource.
     */
    private final AccountRepository networkAuthenticationDataSource;

    /**
     * Session cache holding the JWT, refresh token, device token, security token and biometric
     * JWT, all read or written in this class.
     */
    private final SessionRepository cacheAuthenticationDataSource;

    private final AuthMapper authenticationMapper;

    private final UserMapper userMapper;

    private final AccountMapper accountMapper;

    /**
     * Turns form dates into ISO strings for the IPC/DOB check and sign-up requests.
     */
    private final DateFormatter dateUtils;

    /**
     * Written with its full package because the simple name AccountRepository already refers to
     * the imported remote type.
     */
    private final app.repository.AccountRepository cacheAccountDataSource;

    private final UserRepository cacheUserDataSource;

    /**
     * Holds the saved email plus the stay-logged-in and fingerprint flags written by the login
     * handlers.
     */
    private final SettingsRepository cacheSettingsDataSource;

    public AuthenticationRepositoryImpl(AccountRepository networkAuthenticationDataSource,
                                        SessionRepository cacheAuthenticationDataSource,
                                        AuthMapper authenticationMapper,
                                        UserMapper userMapper,
                                        AccountMapper accountMapper,
                                        DateFormatter dateUtils,
                                        app.repository.AccountRepository cacheAccountDataSource,
                                        UserRepository cacheUserDataSource,
                                        SettingsRepository cacheSettingsDataSource) {
        this.networkAuthenticationDataSource = networkAuthenticationDataSource;
        this.cacheAuthenticationDataSource = cacheAuthenticationDataSource;
        this.authenticationMapper = authenticationMapper;
        this.userMapper = userMapper;
        this.accountMapper = accountMapper;
        this.dateUtils = dateUtils;
        this.cacheAccountDataSource = cacheAccountDataSource;
        this.cacheUserDataSource = cacheUserDataSource;
        this.cacheSettingsDataSource = cacheSettingsDataSource;
    }

    /**
     * Stores the value exactly as given; the handlers in this class pass it already prefixed with
     * "Bearer ".
     */
    public Observable<Boolean> saveToken(String jwt) {
        return cacheAuthenticationDataSource.saveJwt(jwt);
    }

    @Override
    public Observable<Boolean> checkEmailExists(String jwt) {
        // Performs no lookup: the argument is only passed to saveToken and stored as the JWT.
        return saveToken(jwt);
    }

    public Observable<Boolean> saveRefreshToken(String token) {
        return cacheAuthenticationDataSource.saveRefreshToken(token);
    }

    @Override
    public Observable<LoginResponse2> loadSettings(String jwt) {
        // The device token is read from the session cache when this method runs, before anything
        // subscribes.
        BiometricLoginRequest loginRequest = new BiometricLoginRequest("android", cacheAuthenticationDataSource.getDeviceToken());
        // A reply goes to onBiometricLoginSuccess, which stores tokens and replaces the cached
        // account and user; errors are re-emitted unchanged.
        return networkAuthenticationDataSource.loginByBiometrics(jwt, loginRequest)
                .flatMap(it -> onBiometricLoginSuccess(it))
                .onErrorResumeNext((Throwable error) -> propagateBiometricLoginError(error));
    }

    @Override
    public Observable<GenericResponse2> removeUser(String jwt) {
        // The request carries only the cached device token; the JWT argument is passed separately
        // to the network call.
        BiometricTokenRequest tokenRequest = new BiometricTokenRequest(cacheAuthenticationDataSource.getDeviceToken());
        return networkAuthenticationDataSource.getBiometricsToken(jwt, tokenRequest)
                .map(it -> {
                    // getData() is dereferenced directly, so the reply must carry data; the token
                    // inside it may be null.
                    String biometricToken = it.getData().getBiometricToken();
                    // The biometric JWT is written only when the reply holds a token, so a reply
                    // without one keeps whatever was stored before.
                    if (biometricToken != null) {
                        // Stored with the "Bearer " prefix, which is why getUserId returns the
                        // prefixed value.
                        cacheAuthenticationDataSource.saveBiometricJwt("Bearer " + biometricToken);
                    }
                    return new GenericResponse2(
                            it.getErrorCode(),
                            it.getMessage()
                    );
                })
                .onErrorResumeNext((Throwable error) -> propagateBiometricTokenError(error));
    }

    @Override
    public Observable<GenericResponse2> findUser(String email) {
        // Only the error code and message are kept from the resend reply.
        return networkAuthenticationDataSource.getBiometricsResend(email)
                .map(it ->
                        new GenericResponse2(
                                it.getErrorCode(),
                                it.getMessage()
                        )
                )
                .onErrorResumeNext((Throwable error) -> propagateResendError(error));
    }

    @Override
    public Observable<AppleTokenResponse2> confirmChoice(AppleLoginRequest appleTokenDelegate) {
        // Client id, secret and code are copied straight from the argument into the request.
        AppleTokenRequest tokenRequest = new AppleTokenRequest(
                appleTokenDelegate.getClientId(),
                appleTokenDelegate.getClientSecret(),
                appleTokenDelegate.getCode()
        );
        // Nothing is cached on this path: the five token fields are copied into
        // AppleTokenResponse2 and handed to the caller. No error handler is attached, so failures
        // reach the subscriber as emitted.
        return networkAuthenticationDataSource.loadAppleLogin(tokenRequest)
                .map(it -> new AppleTokenResponse2(
                        it.getAccessToken(),
                        it.getExpiresIn(),
                        it.getIdToken(),
                        it.getRefreshToken(),
                        it.getTokenType()
                ));
    }

    @Override
    public Observable<LoginResponse2> filterSummary(LoginForm form) {
        // only the token of the chosen social provider is sent, the others stay empty
        String facebookToken = "";
        String googleToken = "";
        String appleToken = "";
        // The provider match is case-sensitive. A provider other than the three leaves all tokens
        // empty, and a null provider makes the String switch throw NullPointerException. Example:
        // provider "Google" with token T sends facebookToken "", googleToken T and appleToken "".
        switch (form.getProvider()) {
            case "Google":
                googleToken = form.getToken();
                break;
            case "Facebook":
                facebookToken = form.getToken();
                break;
            case "Apple":
                appleToken = form.getToken();
                break;
        }
        // Email and password travel in the same request as the social token, so one request shape
        // serves both password and social sign-in.
        LoginRequest loginRequest = new LoginRequest(form.getEmail(), form.getPassword(), facebookToken, googleToken,
                "android", cacheAuthenticationDataSource.getDeviceToken(), appleToken);
        // The form is passed on so that onLoginSuccess can save the submitted email in settings.
        return networkAuthenticationDataSource.loadLogin(loginRequest)
                .flatMap(it -> onLoginSuccess(form, it))
                .onErrorResumeNext((Throwable error) -> propagateLoginError(error));
    }

    @Override
    public Observable<GenericResponse2> fetchUser(String email) {
        return networkAuthenticationDataSource.loadVerifyIpcEmail(email)
                .map(it -> new GenericResponse2(
                        it.getErrorCode(),
                        it.getMessage()
                ))
                .onErrorResumeNext((Throwable error) -> propagateVerifyIpcError(error));
    }

    @Override
    public Observable<CheckIpcDobResponse2> searchUsers(CheckIpcDobForm form) {
        // The DOB is sent in ISO form, but the response built below carries the form's original
        // ipc and dob back to the caller.
        CheckIpcDobRequest checkIpcDobRequest = new CheckIpcDobRequest(form.getIpc(),
                dateUtils.toIsoDate(form.getDob()));
        // The email comes from authenticationMapper reading the raw reply; code and message are
        // copied from the reply and the rest from the form.
        return networkAuthenticationDataSource.loadCheckIpcDob(checkIpcDobRequest)
                .map(it -> new CheckIpcDobResponse2(
                        it.getErrorCode(),
                        it.getMessage(),
                        authenticationMapper.extractEmail(it),
                        form.getIpc(),
                        form.getDob()
                ))
                .onErrorResumeNext((Throwable error) -> propagateIpcError(error));
    }

    @Override
    public String normalizeSecret(String webUrl) {
        // The security token and saved email are read from the caches each time this runs. The
        // path is appended directly to webUrl, so webUrl must end with its own separator. A null
        // email or token is joined as the text "null". encodeSpaces is applied to the whole string
        // after it is joined.
        String accessToken = cacheAuthenticationDataSource.getSecurityToken();
        String email = cacheSettingsDataSource.getSavedEmail();
        return UrlEncoder.INSTANCE.encodeSpaces(webUrl + "sslogin/login?email=" + email + "&accesstoken=" + accessToken);
    }

    @Override
    public Observable<LoginResponse2> searchSummary(SetPasswordForm form) {
        // only the token of the chosen social provider is sent, the others stay empty
        String facebookToken = "";
        String googleToken = "";
        String appleToken = "";
        // Uses the same provider selection as filterSummary, with the same case-sensitive match
        // and null rule; the request also carries the IPC from the form.
        switch (form.getProvider()) {
            case "Google":
                googleToken = form.getToken();
                break;
            case "Facebook":
                facebookToken = form.getToken();
                break;
            case "Apple":
                appleToken = form.getToken();
                break;
        }
        SetPasswordRequest setPasswordRequest = new SetPasswordRequest(
                form.getEmail(),
                form.getPassword(),
                form.getIpc(),
                facebookToken,
                googleToken,
                "android",
                cacheAuthenticationDataSource.getDeviceToken(),
                appleToken
        );
        // On success onSetPasswordSuccess stores tokens, account and user, then emits a
        // LoginResponse2; errors are re-emitted unchanged.
        return networkAuthenticationDataSource.loadSetPassword(setPasswordRequest)
                .flatMap(it -> onSetPasswordSuccess(it))
                .onErrorResumeNext((Throwable error) -> propagateSetPasswordError(error));
    }

    @Override
    public Observable<Home> updateProfile(SignUpForm form) {
        // Arguments are positional and must follow SignUpRequest's constructor order. Two slots
        // are sent as empty strings and the country is passed twice. Gender "M" becomes "1", and
        // any other value, null included, becomes "2" because "M".equals is called on the literal.
        SignUpRequest signUpRequest = new SignUpRequest(
                form.getEmail(),
                form.getPassword(),
                "",
                form.getFirstName(),
                form.getLastName(),
                dateUtils.toIsoDate(form.getDob()),
                "M".equals(form.getGender()) ? "1" : "2",
                form.getMobile(),
                form.getMobileCode(),
                form.getNationality(),
                form.getCountry(),
                form.getPostalCode(),
                form.getAddress(),
                "",
                form.getUnitNo(),
                form.getBuildingName(),
                form.getCity(),
                form.getCountry(),
                form.isSendEmail(),
                form.getNationalityCode(),
                form.isPhoneCall(),
                form.isSendSms(),
                form.isSendMail(),
                "android",
                cacheAuthenticationDataSource.getDeviceToken()
        );
        // Sign-up emits the Home itself rather than a LoginResponse2, so callers receive no error
        // code or message on success.
        return networkAuthenticationDataSource.loadSignUp(signUpRequest)
                .flatMap(it -> onSignUpSuccess(it))
                .onErrorResumeNext((Throwable error) -> propagateSignUpError(error));
    }

    @Override
    public Observable<LoginResponse2> checkout(SocialLoginForm form) {
        // Provider and token are sent as given, without the switch used for the password forms.
        SocialLoginRequest loginRequest = new SocialLoginRequest(
                form.getToken(),
                form.getProvider(),
                "android",
                cacheAuthenticationDataSource.getDeviceToken()
        );
        // onSocialLoginResult decides what to cache from the reply's error code; errors are
        // re-emitted unchanged.
        return networkAuthenticationDataSource.loadSocialLogin(loginRequest)
                .flatMap(it -> onSocialLoginResult(it))
                .onErrorResumeNext((Throwable error) -> propagateSocialLoginError(error));
    }

    @Override
    public Observable<UpdateIpcEmailResponse> applyVoucher(UpdateIpcEmailForm form) {
        // The response echoes the form's email and IPC together with the server's code and
        // message.
        UpdateIpcEmailRequest updateIpcEmailRequest = new UpdateIpcEmailRequest(form.getEmail(), form.getIpc());
        return networkAuthenticationDataSource.loadUpdateIpcEmail(updateIpcEmailRequest)
                .map(it -> new UpdateIpcEmailResponse(
                        it.getErrorCode(),
                        it.getMessage(),
                        form.getEmail(),
                        form.getIpc()
                ))
                .onErrorResumeNext((Throwable error) -> propagateUpdateIpcEmailError(error));
    }

    @Override
    public String getAccessToken() {
        // Returns the stored JWT, which the login handlers save with the "Bearer " prefix.
        return cacheAuthenticationDataSource.getJwt();
    }

    @Override
    public Observable<QrLoginResponse2> updateEmail(String jwt, String qrKey) {
        // Sends the cached security token, which only the password login and social login handlers
        // write, together with the QR key.
        QrLoginRequest qrLoginRequest = new QrLoginRequest(cacheAuthenticationDataSource.getSecurityToken(), qrKey);
        return networkAuthenticationDataSource.loadQrLogin(jwt, qrLoginRequest)
                .flatMap(this::mapQrLoginResponse)
                .onErrorResumeNext((Throwable error) -> propagateQrLoginError(error));
    }

    @Override
    public Observable<String> loadLocale(String ipc) {
        // Only the IPC is sent, with a null DOB; the reply is reduced to its status string.
        return networkAuthenticationDataSource.observeAuthenticationStatus(new CheckIpcDobRequest(ipc, null))
                .map(this::extractStatus)
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    @Override
    public String getUserId() {
        // Returns the biometric JWT saved by removeUser, not an id from the user cache.
        return cacheAuthenticationDataSource.getBiometricJwt();
    }

    /**
     * Error handler for biometric token request. Jobs:<br>
     * * Propagate error
     *
     * @param error The error emitted by biometric token request
     */
    private ObservableSource propagateBiometricTokenError(Throwable error) {
        return Observable.error(error);
    }

    /**
     * Error handler for resending biometric. Jobs:<br>
     * * Propagate error
     */
    private ObservableSource propagateResendError(Throwable error) {
        return Observable.error(error);
    }

    /**
     * Result handler for login biometrics response. Jobs:<br>
     * * Save token<br>
     * * Map to models
     *
     * @param response The login response
     */
    private ObservableSource<LoginResponse2> onBiometricLoginSuccess(LoginResponse response) {
        // All four parts of the Home come from the same reply. Example: an extracted token abc is
        // stored as "Bearer abc", and the refresh token is prefixed the same way.
        Home home = new Home(
                authenticationMapper.extractToken(response),
                authenticationMapper.extractRefreshToken(response),
                accountMapper.fromLoginResponse(response),
                userMapper.fromLoginResponse(response)
        );

        saveToken("Bearer " + home.getJwt());
        saveRefreshToken("Bearer " + home.getRefreshToken());

        // replace the cached account and user
        cacheAccountDataSource.clear();
        cacheAccountDataSource.saveAccount(accountMapper.toAccountEntity(home.getAccount()));

        cacheUserDataSource.clear();
        cacheUserDataSource.saveUser(userMapper.toUserEntity(home.getUser()));

        return Observable.just(new LoginResponse2(
                response.getErrorCode(),
                response.getMessage(),
                home
        ));
    }

    /**
     * Error handler for login biometrics. Jobs:<br>
     * * Propagate error
     *
     * @param error The error emitted by login biometrics
     */
    private ObservableSource propagateBiometricLoginError(Throwable error) {
        return Observable.error(error);
    }

    /**
     * Result handler for login response. Jobs:<br>
     * * Save token<br>
     * * Save email<br>
     * * Map to models
     *
     * @param form     The form submitted
     * @param response The login response
     */
    private ObservableSource<LoginResponse2> onLoginSuccess(LoginForm form, LoginResponse response) {
        // Same token and cache steps as the biometric handler. This handler also stores the
        // security token and the submitted email.
        Home home = new Home(
                authenticationMapper.extractToken(response),
                authenticationMapper.extractRefreshToken(response),
                accountMapper.fromLoginResponse(response),
                userMapper.fromLoginResponse(response)
        );

        saveToken("Bearer " + home.getJwt());
        saveRefreshToken("Bearer " + home.getRefreshToken());

        cacheAccountDataSource.clear();
        cacheAccountDataSource.saveAccount(accountMapper.toAccountEntity(home.getAccount()));

        // The security token is written only when both data and its token are present; otherwise
        // nothing is written to that slot.
        if (response.getData() != null) {
            String securityToken = response.getData().getSecurityToken();
            if (securityToken != null) {
                cacheAuthenticationDataSource.saveSecurityToken(securityToken);
            }
        }

        cacheUserDataSource.clear();
        cacheUserDataSource.saveUser(userMapper.toUserEntity(home.getUser()));

        // Saves the email typed into the form, not one taken from the reply.
        cacheSettingsDataSource.isEmailSaved(form.getEmail());

        return Observable.just(new LoginResponse2(
                response.getErrorCode(),
                response.getMessage(),
                home
        ));
    }

    /**
     * Error handler for login. Jobs:<br>
     * * Propagate error
     *
     * @param error The error emitted by login
     */
    private ObservableSource propagateLoginError(Throwable error) {
        return Observable.error(error);
    }

    /**
     * Result handler for login status.
     *
     * @param it The generic response
     */
    private String extractStatus(GenericResponse it) {
        // Only the status field is returned; error code and message are not inspected.
        return it.getStatus();
    }

    /**
     * Result handler for QR login. Jobs:<br>
     * * Format response
     *
     * @param it The response
     */
    private Observable<QrLoginResponse2> mapQrLoginResponse(QrLoginResponse it) {
        // Wrapped with just because flatMap needs an ObservableSource; only the code and message
        // are kept.
        return Observable.just(new QrLoginResponse2(it.getErrorCode(), it.getMessage()));
    }

    /**
     * Error handler for check ipc dob. Jobs:<br>
     * * Propagate error
     *
     * @param error The error that occurred
     */
    private ObservableSource propagateIpcError(Throwable error) {
        return Observable.error(error);
    }

    /**
     * Error handler for QR login. Jobs:<br>
     * * Propagate error
     *
     * @param error The error that occurred
     */
    private ObservableSource propagateQrLoginError(Throwable error) {
        return Observable.error(error);
    }

    /**
     * Error handler for verifyIpc. Jobs:<br>
     * * Propagate error
     *
     * @param error The error that occurred
     */
    private ObservableSource propagateVerifyIpcError(Throwable error) {
        return Observable.error(error);
    }

    /**
     * Result handler for set password. Jobs:<br>
     * * Save token, account, user<br>
     * * Map to Home<br>
     * * Respond with the login response
     *
     * @param it Response from server
     */
    private ObservableSource<LoginResponse2> onSetPasswordSuccess(LoginResponse it) {
        // Same steps as the biometric handler; neither the security token nor the email is stored
        // on this path.
        Home home = new Home(
                authenticationMapper.extractToken(it),
                authenticationMapper.extractRefreshToken(it),
                accountMapper.fromLoginResponse(it),
                userMapper.fromLoginResponse(it)
        );

        saveToken("Bearer " + home.getJwt());
        saveRefreshToken("Bearer " + home.getRefreshToken());

        cacheAccountDataSource.clear();
        cacheAccountDataSource.saveAccount(accountMapper.toAccountEntity(home.getAccount()));

        cacheUserDataSource.clear();
        cacheUserDataSource.saveUser(userMapper.toUserEntity(home.getUser()));

        return Observable.just(new LoginResponse2(
                it.getErrorCode(),
                it.getMessage(),
                home
        ));
    }

    /**
     * Error handler for setPassword. Jobs:<br>
     * * Propagate error
     *
     * @param error The error that occurred
     */
    private ObservableSource propagateSetPasswordError(Throwable error) {
        return Observable.error(error);
    }

    /**
     * Result handler for sign up. Jobs:<br>
     * * Save token, account, user<br>
     * * Map to Home<br>
     * * Respond with Home
     *
     * @param it Response from server
     */
    private ObservableSource<Home> onSignUpSuccess(LoginResponse it) {
        // Caches exactly as onSetPasswordSuccess does, but emits the Home directly instead of
        // wrapping it.
        Home home = new Home(
                authenticationMapper.extractToken(it),
                authenticationMapper.extractRefreshToken(it),
                accountMapper.fromLoginResponse(it),
                userMapper.fromLoginResponse(it)
        );

        saveToken("Bearer " + home.getJwt());
        saveRefreshToken("Bearer " + home.getRefreshToken());

        cacheAccountDataSource.clear();
        cacheAccountDataSource.saveAccount(accountMapper.toAccountEntity(home.getAccount()));

        cacheUserDataSource.clear();
        cacheUserDataSource.saveUser(userMapper.toUserEntity(home.getUser()));

        return Observable.just(home);
    }

    /**
     * Error handler for signUp. Jobs:<br>
     * * Propagate error
     *
     * @param error The error that occurred
     */
    private ObservableSource propagateSignUpError(Throwable error) {
        return Observable.error(error);
    }

    /**
     * Result handler for social sign-in. Jobs:<br>
     * * Save settings, token, account on success<br>
     * * Save security token
     *
     * @param it Response from social sign-in
     */
    private ObservableSource<LoginResponse2> onSocialLoginResult(LoginResponse it) {
        // The Home is built before the error code is checked, so it is returned even for a failed
        // reply.
        Home home = new Home(
                authenticationMapper.extractToken(it),
                authenticationMapper.extractRefreshToken(it),
                accountMapper.fromLoginResponse(it),
                userMapper.fromLoginResponse(it)
        );

        // Only error code 0 turns stay-logged-in on and fingerprint off, stores both tokens and
        // replaces the cached account. The cached user is left as it was on this path.
        if (it.getErrorCode() == 0) {
            cacheSettingsDataSource.setStayLoggedIn(true);
            cacheSettingsDataSource.setFingerprintSettings(false);

            saveToken("Bearer " + home.getJwt());
            saveRefreshToken("Bearer " + home.getRefreshToken());
            cacheAccountDataSource.clear();

            LoginDataResponse data = it.getData();
            String email = data != null ? data.getEmail() : null;
            // A reply without data, or without an email, saves an empty string instead.
            this.cacheSettingsDataSource.isEmailSaved(email != null ? email : "");
            // Saved after the clear above, so only this account remains cached.
            cacheAccountDataSource.saveAccount(accountMapper.toAccountEntity(home.getAccount()));
        }

        // Runs for every reply whatever its error code, so even a failed social login can update
        // the stored security token.
        if (it.getData() != null) {
            String securityToken = it.getData().getSecurityToken();
            if (securityToken != null) {
                cacheAuthenticationDataSource.saveSecurityToken(securityToken);
            }
        }

        // This constructor also carries the reply's email, which is null when the reply has no
        // data.
        return Observable.just(new LoginResponse2(
                it.getErrorCode(),
                it.getMessage(),
                home,
                it.getData() != null ? it.getData().getEmail() : null
        ));
    }

    /**
     * Error handler for social sign-in. Jobs:<br>
     * * Propagate error
     *
     * @param error The error that occurred
     */
    private ObservableSource propagateSocialLoginError(Throwable error) {
        return Observable.error(error);
    }

    /**
     * Error handler for update icp email. Jobs:<br>
     * * Propagate error
     *
     * @param error The error that occurred
     */
    private ObservableSource propagateUpdateIpcEmailError(Throwable error) {
        return Observable.error(error);
    }

}
