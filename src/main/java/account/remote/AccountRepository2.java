/*
 * Wraps the member profile API: member cards, convertEr, account deletion, profile reads and
 * updates, social account links and logout. Every call goes through ResponseMapper.map, so only a
 * reply with error code 0 is emitted and any other outcome ends the Observable with an error. All
 * calls but linkSocial take the caller's jwt, and linkSocial sends the region from UserState
 * instead.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.MemberProfileApi;
import io.reactivex.Observable;
import model.UserState;
import sg.com.talbera.data.model.request.AccountDeleteRequest;
import sg.com.talbera.data.model.request.ChangePasswordRequest;
import sg.com.talbera.data.model.request.ConvertErRequest;
import sg.com.talbera.data.model.request.LinkSocialRequest;
import sg.com.talbera.data.model.request.UpdateUserRequest;
import sg.com.talbera.data.model.response.GenericResponse;
import sg.com.talbera.data.model.response.HomeResponse;
import sg.com.talbera.data.model.response.MemberProfileData;
import sg.com.talbera.data.model.response.MemberProfileResponse;
import sg.com.talbera.data.model.response.ProfileResponse;

/**
 * The member profile endpoints.
 */
public final class AccountRepository2 {
    /**
     * Used only by linkSocial, which reads the region when that method is called.
     */
    private final UserState internalStorageManager;
    private final MemberProfileApi service;

    public AccountRepository2(UserState internalStorageManager, Context context) {
        this.internalStorageManager = internalStorageManager;
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(MemberProfileApi.class);
    }

    public final Observable<GenericResponse> addMemberCard(String jwt, String cardNumber) {
        return ResponseMapper.map(service.addMemberCard(jwt, cardNumber));
    }

    public final Observable<GenericResponse> convertEr(String jwt, ConvertErRequest request) {
        return ResponseMapper.map(service.convertEr(jwt, request));
    }

    public final Observable<GenericResponse> deleteAccount(String jwt, String password) {
        // The password is wrapped in a new AccountDeleteRequest, so callers pass it bare.
        return ResponseMapper.map(service.deleteMembership(jwt, new AccountDeleteRequest(password)));
    }

    public final Observable<MemberProfileData> getMemberProfile(String jwt) {
        // After map's error-code check, the reply is unwrapped to its data; a null data ends the
        // stream with a NullPointerException, as RxJava 2 emits no null items.
        return ResponseMapper.map(service.getMemberEditProfile(jwt)).map(MemberProfileResponse::getData);
    }

    /**
     * The endpoints are paired crosswise: getProfile calls getMemberProfile, while
     * getMemberProfile above calls getMemberEditProfile.
     */
    public final Observable<ProfileResponse> getProfile(String jwt) {
        return ResponseMapper.map(service.getMemberProfile(jwt));
    }

    public final Observable<GenericResponse> linkSocial(LinkSocialRequest request) {
        // The only call here that sends the region and no jwt; linkSocialProfile sends the same
        // request type with a jwt instead.
        return ResponseMapper.map(service.linkSocial(internalStorageManager.getRegion(), request));
    }

    public final Observable<GenericResponse> linkSocialProfile(String jwt, LinkSocialRequest request) {
        return ResponseMapper.map(service.linkSocialProfile(jwt, request));
    }

    public final Observable<GenericResponse> logout(String jwt) {
        return ResponseMapper.map(service.logout(jwt));
    }

    public final Observable<GenericResponse> unlinkApple(String jwt) {
        return ResponseMapper.map(service.unlinkApple(jwt));
    }

    public final Observable<GenericResponse> unlinkFacebook(String jwt) {
        return ResponseMapper.map(service.unlinkFacebook(jwt));
    }

    public final Observable<GenericResponse> unlinkGoogle(String jwt) {
        return ResponseMapper.map(service.unlinkGoogle(jwt));
    }

    public final Observable<GenericResponse> updatePassword(String jwt, ChangePasswordRequest request) {
        return ResponseMapper.map(service.changePassword(jwt, request));
    }

    /**
     * Emits the reply as a HomeResponse, the same type that HomeRemoteSource.getHome emits.
     */
    public final Observable<HomeResponse> updateProfile(String jwt, UpdateUserRequest request) {
        return ResponseMapper.map(service.updateProfile(jwt, request));
    }
}
