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

/**
 * Member profile API endpoints.
 */
public interface MemberProfileApi {

    /**
     * A POST with no body. The card number travels in the query string under "cardNumber".
     */
    @POST("member/addMemberCard")
    i.b.e_2<Response<GenericResponse>> addMemberCard(
            @Header("Authorization") String authorization,
            @Query("cardNumber") String cardNumber
    );

    @GET("member/getMemberEditProfile")
    i.b.e_2<Response<MemberProfileResponse>> getMemberEditProfile(
            @Header("Authorization") String authorization
    );

    /**
     * unlinkGoogle, unlinkApple and unlinkFacebook are GETs under authentication/ that send only
     * the Authorization header.
     */
    @GET("authentication/unlinkGoogle")
    i.b.e_2<Response<GenericResponse>> unlinkGoogle(
            @Header("Authorization") String authorization
    );

    @GET("authentication/unlinkApple")
    i.b.e_2<Response<GenericResponse>> unlinkApple(
            @Header("Authorization") String authorization
    );

    @GET("authentication/unlinkFacebook")
    i.b.e_2<Response<GenericResponse>> unlinkFacebook(
            @Header("Authorization") String authorization
    );

    /**
     * Posts the deletion request body to member/deleteMembership.
     */
    @POST("member/deleteMembership")
    i.b.e_2<Response<GenericResponse>> deleteMembership(
            @Header("Authorization") String authorization,
            @Body AccountDeleteRequest request
    );

    @POST("authentication/changePassword")
    i.b.e_2<Response<GenericResponse>> changePassword(
            @Header("Authorization") String authorization,
            @Body ChangePasswordRequest request
    );

    /**
     * linkSocial and linkSocialProfile take the same LinkSocialRequest but post to different
     * paths.
     */
    @POST("authentication/link-social")
    i.b.e_2<Response<GenericResponse>> linkSocial(
            @Header("Authorization") String authorization,
            @Body LinkSocialRequest request
    );

    /**
     * The reply is parsed as HomeResponse, the same type HomeApi.getHome returns, not
     * GenericResponse.
     */
    @POST("member/updateProfile")
    i.b.e_2<Response<HomeResponse>> updateProfile(
            @Header("Authorization") String authorization,
            @Body UpdateUserRequest request
    );

    @POST("member/convertEr")
    i.b.e_2<Response<GenericResponse>> convertEr(
            @Header("Authorization") String authorization,
            @Body ConvertErRequest request
    );

    /**
     * A POST with no body. Only the Authorization header identifies the session.
     */
    @POST("authentication/logout")
    i.b.e_2<Response<GenericResponse>> logout(
            @Header("Authorization") String authorization
    );

    @POST("authentication/link-social-profile")
    i.b.e_2<Response<GenericResponse>> linkSocialProfile(
            @Header("Authorization") String authorization,
            @Body LinkSocialRequest request
    );

    /**
     * Returns ProfileResponse, a separate type from the MemberProfileResponse used by
     * getMemberEditProfile.
     */
    @GET("member/memberProfile")
    i.b.e_2<Response<ProfileResponse>> getMemberProfile(
            @Header("Authorization") String authorization
    );
}
