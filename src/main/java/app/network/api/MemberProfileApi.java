/*
 * Declares Retrofit calls for managing a signed-in member: reading and editing profile data,
 * changing the password, linking and unlinking social accounts, adding a member card, convertEr,
 * deleting membership and logging out. Every call takes the caller's Authorization value. Most
 * carry a request object as the body, while a few pass one query value or nothing else. Results
 * are Observables of the full Retrofit Response, so status codes stay available to the caller.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import sg.com.talbera.data.model.request.AccountDeleteRequest;
import sg.com.talbera.data.model.request.ChangePasswordRequest;
import sg.com.talbera.data.model.request.ConvertErRequest;
import sg.com.talbera.data.model.request.LinkSocialRequest;
import sg.com.talbera.data.model.request.UpdateUserRequest;
import sg.com.talbera.data.model.response.GenericResponse;
import sg.com.talbera.data.model.response.HomeResponse;
import sg.com.talbera.data.model.response.MemberProfileResponse;
import sg.com.talbera.data.model.response.ProfileResponse;
import io.reactivex.Observable;

/**
 * Member profile API endpoints.
 */
public interface MemberProfileApi {

    /**
     * The card number goes in the query string of a POST with no body.
     */
    @POST("member/addMemberCard")
    Observable<Response<GenericResponse>> addMemberCard(
            @Header("Authorization") String authorization,
            @Query("cardNumber") String cardNumber
    );

    /**
     * Distinct from getMemberProfile: this call returns MemberProfileResponse, while that one
     * returns ProfileResponse.
     */
    @GET("member/getMemberEditProfile")
    Observable<Response<MemberProfileResponse>> getMemberEditProfile(
            @Header("Authorization") String authorization
    );

    /**
     * The three unlink calls are GETs that send only the Authorization header; the path alone
     * decides which link is removed.
     */
    @GET("authentication/unlinkGoogle")
    Observable<Response<GenericResponse>> unlinkGoogle(
            @Header("Authorization") String authorization
    );

    @GET("authentication/unlinkApple")
    Observable<Response<GenericResponse>> unlinkApple(
            @Header("Authorization") String authorization
    );

    @GET("authentication/unlinkFacebook")
    Observable<Response<GenericResponse>> unlinkFacebook(
            @Header("Authorization") String authorization
    );

    @POST("member/deleteMembership")
    Observable<Response<GenericResponse>> deleteMembership(
            @Header("Authorization") String authorization,
            @Body AccountDeleteRequest request
    );

    @POST("authentication/changePassword")
    Observable<Response<GenericResponse>> changePassword(
            @Header("Authorization") String authorization,
            @Body ChangePasswordRequest request
    );

    /**
     * linkSocial and linkSocialProfile take the same LinkSocialRequest but hit different paths, so
     * swapping them changes the server operation.
     */
    @POST("authentication/link-social")
    Observable<Response<GenericResponse>> linkSocial(
            @Header("Authorization") String authorization,
            @Body LinkSocialRequest request
    );

    /**
     * Returns HomeResponse, the same type as HomeApi.getHome, rather than a profile type.
     */
    @POST("member/updateProfile")
    Observable<Response<HomeResponse>> updateProfile(
            @Header("Authorization") String authorization,
            @Body UpdateUserRequest request
    );

    @POST("member/convertEr")
    Observable<Response<GenericResponse>> convertEr(
            @Header("Authorization") String authorization,
            @Body ConvertErRequest request
    );

    /**
     * A POST with no body; only the Authorization header accompanies it.
     */
    @POST("authentication/logout")
    Observable<Response<GenericResponse>> logout(
            @Header("Authorization") String authorization
    );

    @POST("authentication/link-social-profile")
    Observable<Response<GenericResponse>> linkSocialProfile(
            @Header("Authorization") String authorization,
            @Body LinkSocialRequest request
    );

    @GET("member/memberProfile")
    Observable<Response<ProfileResponse>> getMemberProfile(
            @Header("Authorization") String authorization
    );
}
