/*
 * Declares three Retrofit calls for app-wide settings: fetching master data, registering the
 * device's push token and fetching a takeover banner. Each call takes the Authorization header
 * value from its caller and returns an RxJava Observable of the full Retrofit Response, so both
 * the status and the body are visible.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import sg.com.talbera.data.model.request.UpdatePushTokenRequest;
import sg.com.talbera.data.model.response.BannersResponse;
import sg.com.talbera.data.model.response.GenericResponse;
import sg.com.talbera.data.model.response.MasterDataResponse;
import io.reactivex.Observable;

/**
 * App settings API endpoints.
 */
public interface AppSettingApi {

    @GET("appSetting/getMasterData")
    Observable<Response<MasterDataResponse>> getMasterData(
            @Header("Authorization") String authorization
    );

    /**
     * The path starts with authentication/ rather than appSetting/, so this interface groups calls
     * by purpose, not by URL prefix.
     */
    @POST("authentication/saveDeviceToken")
    Observable<Response<GenericResponse>> saveDeviceToken(
            @Header("Authorization") String authorization,
            @Body UpdatePushTokenRequest request
    );

    @GET("appSetting/getTakeoverBanner")
    Observable<Response<BannersResponse>> getTakeoverBanner(
            @Header("Authorization") String authorization
    );
}
