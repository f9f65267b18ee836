/*
 * Declares Retrofit GETs for store data: the full store list and the tenants of one store, chosen
 * by the storeid query value. Both send the caller's Authorization header.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import sg.com.talbera.data.model.response.StoreResponse;
import sg.com.talbera.data.model.response.TenantResponse;
import io.reactivex.Observable;

/**
 * Store API endpoints.
 */
public interface StoreApi {

    @GET("Store")
    Observable<Response<StoreResponse>> getStores(
            @Header("Authorization") String authorization
    );

    @GET("Store/getTenant")
    Observable<Response<TenantResponse>> getTenant(
            @Header("Authorization") String authorization,
            @Query("storeid") String storeId
    );
}
