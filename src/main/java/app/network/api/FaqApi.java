/*
 * Declares one Retrofit GET that fetches FAQ content, sending the caller's Authorization value as
 * a header.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

import sg.com.talbera.data.model.response.FaqResponse;
import io.reactivex.Observable;

/**
 * FAQ API endpoints.
 */
public interface FaqApi {

    @GET("Faq")
    Observable<Response<FaqResponse>> getFaq(
            @Header("Authorization") String authorization
    );
}
