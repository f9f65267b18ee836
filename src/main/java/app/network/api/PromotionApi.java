/*
 * Declares Retrofit calls for promotions and newsletters: paged lists, a featured list, store
 * filter options, a filtered paged list and the detail of one promotion by id. Each call takes the
 * caller's Authorization value and returns an Observable of the full Response.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import sg.com.talbera.data.model.request.PromotionFilterRequest;
import sg.com.talbera.data.model.response.NewsletterResponse;
import sg.com.talbera.data.model.response.PromotionDetailResponse;
import sg.com.talbera.data.model.response.PromotionFeaturedResponse;
import sg.com.talbera.data.model.response.PromotionFilterResponse;
import sg.com.talbera.data.model.response.PromotionResponse;
import io.reactivex.Observable;

/**
 * Promotion API endpoints.
 */
public interface PromotionApi {

    /**
     * The page size key here is pagesize in lower case, unlike NotificationApi's pageSize. The
     * annotation string, not the Java parameter name, decides what the server receives.
     */
    @GET("Promotion/getPromoList")
    Observable<Response<PromotionResponse>> getPromoList(
            @Header("Authorization") String authorization,
            @Query("pageIndex") int pageIndex,
            @Query("pagesize") int pageSize
    );

    @GET("Promotion/getFilterStoreList")
    Observable<Response<PromotionFilterResponse>> getFilterStoreList(
            @Header("Authorization") String authorization
    );

    @GET("Promotion/getFeaturePromo")
    Observable<Response<PromotionFeaturedResponse>> getFeaturedPromo(
            @Header("Authorization") String authorization
    );

    /**
     * Combines a request body holding the filter with paging in the query string, using the same
     * pageIndex and pagesize keys as getPromoList.
     */
    @POST("Promotion/getPromoListByFilter")
    Observable<Response<PromotionResponse>> getPromoListByFilter(
            @Header("Authorization") String authorization,
            @Body PromotionFilterRequest request,
            @Query("pageIndex") int pageIndex,
            @Query("pagesize") int pageSize
    );

    @GET("Promotion/getNewsLetterList")
    Observable<Response<NewsletterResponse>> getNewsletterList(
            @Header("Authorization") String authorization,
            @Query("pageIndex") int pageIndex,
            @Query("pagesize") int pageSize
    );

    /**
     * The id is sent as a query value; Retrofit omits a query parameter whose value is null, so a
     * null id drops the key from the URL.
     */
    @GET("Promotion/getPromoDetail")
    Observable<Response<PromotionDetailResponse>> getPromoDetail(
            @Header("Authorization") String authorization,
            @Query("id") String id
    );
}
