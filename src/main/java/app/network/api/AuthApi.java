/*
 * Declares the Retrofit calls for account entry: registration; password, social, QR and biometric
 * login; password setup and reset; account search; and identity checks. Most login-style calls
 * share LoginResponse, so callers can handle their results the same way. One call, getAppleToken,
 * leaves the app's API and posts form fields to a token URL that the caller supplies. DefaultImpls
 * adds a helper that can fill in its grant type.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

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
import io.reactivex.Observable;

/**
 * Authentication API endpoints.
 */
public interface AuthApi {

    @POST("authentication/register")
    Observable<Response<LoginResponse>> register(
            @Header("Authorization") String authorization,
            @Body SignUpRequest request
    );

    @POST("authentication/login")
    Observable<Response<LoginResponse>> login(
            @Header("Authorization") String authorization,
            @Body LoginRequest request
    );

    /**
     * Biometric setup returns a BiometricTokenResponse, a separate type from the LoginResponse
     * that biometricLogin returns later.
     */
    @POST("authentication/biometricSetup")
    Observable<Response<BiometricTokenResponse>> biometricSetup(
            @Header("Authorization") String authorization,
            @Body BiometricTokenRequest request
    );

    @POST("authentication/social-login")
    Observable<Response<LoginResponse>> socialLogin(
            @Header("Authorization") String authorization,
            @Body SocialLoginRequest request
    );

    @POST("authentication/setPassword")
    Observable<Response<LoginResponse>> setPassword(
            @Header("Authorization") String authorization,
            @Body SetPasswordRequest request
    );

    /**
     * The email goes in the query string of a GET, so the address appears in the request URL
     * rather than in a body.
     */
    @GET("authentication/search")
    Observable<Response<GenericResponse>> searchAccount(
            @Header("Authorization") String authorization,
            @Query("email") String email
    );

    @POST("authentication/qrcodeLogin")
    Observable<Response<QrLoginResponse>> qrLogin(
            @Header("Authorization") String authorization,
            @Body QrLoginRequest request
    );

    @POST
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<Response<AppleTokenResponse>> getAppleToken(
            @Url String tokenUrl,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("code") String code,
            @Field("grant_type") String grantType
    );

    @POST("authentication/biometricLogin")
    Observable<Response<LoginResponse>> biometricLogin(
            @Header("Authorization") String authorization,
            @Body BiometricLoginRequest request
    );

    /**
     * checkIpc and checkDateOfBirth send the same CheckIpcDobRequest to different paths; only
     * checkDateOfBirth returns a typed CheckIpcDobResponse.
     */
    @POST("authentication/checkIPC")
    Observable<Response<GenericResponse>> checkIpc(
            @Header("Authorization") String authorization,
            @Body CheckIpcDobRequest request
    );

    @POST("authentication/changeemailforipc")
    Observable<Response<GenericResponse>> changeEmailForIpc(
            @Header("Authorization") String authorization,
            @Body UpdateIpcEmailRequest request
    );

    @POST("authentication/checkDateOfBirth")
    Observable<Response<CheckIpcDobResponse>> checkDateOfBirth(
            @Header("Authorization") String authorization,
            @Body CheckIpcDobRequest request
    );

    /**
     * A POST with no body: the email travels only in the query string.
     */
    @POST("authentication/forgetPassword")
    Observable<Response<GenericResponse>> forgetPassword(
            @Header("Authorization") String authorization,
            @Query("email") String email
    );

    /**
     * A static helper for callers that leave the grant type unset; it forwards every other
     * argument to getAppleToken unchanged.
     */
    final class DefaultImpls {
        // Uses "authorization_code" as the grant type when bit 0x10 of the mask is set.
        public static Observable getAppleToken$default(AuthApi api, String tokenUrl, String clientId, String clientSecret,
                String code, String grantType, int mask, Object handler) {
            // A non-null handler makes the helper refuse the call instead of forwarding it.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppleToken");
            }
            // Example: a mask of 0x10 (16) sends authorization_code whatever grantType holds,
            // while a mask of 0 sends grantType as given; bits other than 0x10 have no effect.
            return api.getAppleToken(tokenUrl, clientId, clientSecret, code, (mask & 0x10) != 0 ? "authorization_code" : grantType);
        }
    }

}
