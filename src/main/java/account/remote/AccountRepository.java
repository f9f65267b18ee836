/*
 * Wraps the authentication API for sign-in, sign-up, biometric, QR, Apple and date-of-birth flows,
 * turning each Retrofit reply into an Observable of its body through ResponseMapper. Most methods
 * use ResponseMapper.map, so a nonzero error code, a 401 or a lost connection arrives as an error.
 * The three envelope calls instead emit any successful reply whatever its error code. Calls
 * without a jwt send the region read from UserState, and the ones taking a jwt pass it straight on
 * and send no region.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.AuthApi;
import io.reactivex.Observable;
import model.UserState;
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
import sg.com.talbera.data.model.response.AppleTokenResponse;
import sg.com.talbera.data.model.response.BiometricTokenResponse;
import sg.com.talbera.data.model.response.CheckIpcDobResponse;
import sg.com.talbera.data.model.response.GenericResponse;
import sg.com.talbera.data.model.response.LoginResponse;
import sg.com.talbera.data.model.response.QrLoginResponse;

/**
 * The sign-in and sign-up endpoints. Calls made before sign-in send the stored session token, if any.
 * The email search, the social login and the date-of-birth check pass every error code on, since
 * their callers route by it.
 */
public final class AccountRepository {
    /**
     * The region is read when each method builds its Observable, not at subscription, so
     * resubscribing an old Observable resends the region it was built with.
     */
    private final UserState internalStorageManager;
    private final AuthApi service;
    /**
     * Computed once at construction, so a base URL property set later does not reach the Apple
     * exchange; the base URL ends with a slash, so the path is appended directly.
     */
    private final String appleTokenUrl;

    public AccountRepository(UserState internalStorageManager, Context context) {
        this.internalStorageManager = internalStorageManager;
        // RetrofitProvider builds a new Retrofit instance for each repository, all sharing its one
        // static OkHttpClient.
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(AuthApi.class);
        // Sign in with Apple's code is exchanged through the backend, under the same base URL
        this.appleTokenUrl = RetrofitProvider.baseUrl(context) + "Apple/token";
    }

    /**
     * Biometric login and setup send the caller's jwt instead of the region; a 401 reply becomes
     * TokenExpiredException after an auth event is posted on HttpErrorEvent.
     */
    public final Observable<LoginResponse> loginByBiometrics(String jwt, BiometricLoginRequest request) {
        return ResponseMapper.map(service.biometricLogin(jwt, request));
    }

    public final Observable<BiometricTokenResponse> getBiometricsToken(String jwt, BiometricTokenRequest request) {
        return ResponseMapper.map(service.biometricSetup(jwt, request));
    }

    /**
     * Posts the email, with the region, to the forget-password endpoint; errors follow map's
     * rules.
     */
    public final Observable<GenericResponse> getBiometricsResend(String email) {
        return ResponseMapper.map(service.forgetPassword(internalStorageManager.getRegion(), email));
    }

    public final Observable<AppleTokenResponse> loadAppleLogin(AppleTokenRequest request) {
        // Sends the Apple authorization code with the OAuth grant type authorization_code to
        // appleTokenUrl; the client id and secret are taken from the request as given.
        return ResponseMapper.map(service.getAppleToken(appleTokenUrl, request.getClientId(), request.getClientSecret(), request.getCode(), "authorization_code"));
    }

    public final Observable<LoginResponse> loadLogin(LoginRequest request) {
        return ResponseMapper.map(service.login(internalStorageManager.getRegion(), request));
    }

    /**
     * With envelope, a successful reply reaches the subscriber even when its error code is
     * nonzero, so the caller reads getErrorCode to choose the next step; only HTTP failures and
     * lost connections become errors.
     */
    public final Observable<GenericResponse> loadVerifyIpcEmail(String email) {
        return ResponseMapper.envelope(service.searchAccount(internalStorageManager.getRegion(), email));
    }

    public final Observable<CheckIpcDobResponse> loadCheckIpcDob(CheckIpcDobRequest request) {
        return ResponseMapper.envelope(service.checkDateOfBirth(internalStorageManager.getRegion(), request));
    }

    public final Observable<LoginResponse> loadSetPassword(SetPasswordRequest request) {
        return ResponseMapper.map(service.setPassword(internalStorageManager.getRegion(), request));
    }

    public final Observable<LoginResponse> loadSignUp(SignUpRequest request) {
        return ResponseMapper.map(service.register(internalStorageManager.getRegion(), request));
    }

    public final Observable<LoginResponse> loadSocialLogin(SocialLoginRequest request) {
        // Also envelope, so a social login refused by the server arrives as a LoginResponse
        // carrying its error code rather than as a MessageException.
        return ResponseMapper.envelope(service.socialLogin(internalStorageManager.getRegion(), request));
    }

    public final Observable<GenericResponse> loadUpdateIpcEmail(UpdateIpcEmailRequest request) {
        return ResponseMapper.map(service.changeEmailForIpc(internalStorageManager.getRegion(), request));
    }

    /**
     * QR login sends the caller's jwt and no region.
     */
    public final Observable<QrLoginResponse> loadQrLogin(String jwt, QrLoginRequest request) {
        return ResponseMapper.map(service.qrLogin(jwt, request));
    }

    /**
     * Posts the date-of-birth request to the checkIpc endpoint through map, unlike
     * loadCheckIpcDob, whose nonzero codes are emitted as replies.
     */
    public final Observable<GenericResponse> observeAuthenticationStatus(CheckIpcDobRequest request) {
        return ResponseMapper.map(service.checkIpc(internalStorageManager.getRegion(), request));
    }
}
