/*
 * Declares Retrofit calls for the member's stored credit card: reading its details, adding one,
 * deleting it and upgrading membership with a chosen card id. Each call takes the caller's
 * Authorization value and yields an Observable of the full Response.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import sg.com.talbera.data.model.request.AddCardRequest;
import sg.com.talbera.data.model.response.CreditCardResponse;
import sg.com.talbera.data.model.response.GenericResponse;
import io.reactivex.Observable;

/**
 * Credit card API endpoints.
 */
public interface CreditCardApi {

    /**
     * No card identifier is sent, so only the Authorization header distinguishes this request.
     */
    @GET("member/deleteCreditCard")
    Observable<Response<GenericResponse>> deleteCreditCard(
            @Header("Authorization") String authorization
    );

    @GET("member/creditCardInfo")
    Observable<Response<CreditCardResponse>> getCreditCardInfo(
            @Header("Authorization") String authorization
    );

    /**
     * A POST with no body; the card id goes under the query key cardid, spelled in lower case.
     */
    @POST("member/upgradeMembership")
    Observable<Response<GenericResponse>> upgradeMembership(
            @Header("Authorization") String authorization,
            @Query("cardid") String cardId
    );

    @POST("member/addCreditCard")
    Observable<Response<GenericResponse>> addCreditCard(
            @Header("Authorization") String authorization,
            @Body AddCardRequest request
    );
}
