/*
 * Declares Retrofit calls behind the home screen: the home payload, the member's card list and one
 * card's details looked up by id. Each call sends the caller's Authorization value as a header.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import sg.com.talbera.data.model.response.CardInfoResponse;
import sg.com.talbera.data.model.response.CardListResponse;
import sg.com.talbera.data.model.response.HomeResponse;
import io.reactivex.Observable;

/**
 * Home / Dashboard API endpoints.
 */
public interface HomeApi {

    /**
     * Uses POST even though it sends no body or parameters.
     */
    @POST("appSetting/GetHome")
    Observable<Response<HomeResponse>> getHome(
            @Header("Authorization") String authorization
    );

    @GET("member/getCardList")
    Observable<Response<CardListResponse>> getCardList(
            @Header("Authorization") String authorization
    );

    @GET("member/getCardInfo")
    Observable<Response<CardInfoResponse>> getCardInfo(
            @Header("Authorization") String authorization,
            @Query("id") String id
    );
}
