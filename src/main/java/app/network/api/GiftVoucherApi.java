/*
 * Declares Retrofit calls for buying gift vouchers: listing voucher types, checking a discount for
 * a prospective purchase and submitting the purchase. Each call takes the Authorization value from
 * the caller and returns an Observable of the full Response.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import sg.com.talbera.data.model.request.CheckDiscountRequest;
import sg.com.talbera.data.model.request.PurchaseGiftVoucherRequest;
import sg.com.talbera.data.model.response.CheckDiscountResponse;
import sg.com.talbera.data.model.response.GenericResponse;
import sg.com.talbera.data.model.response.GiftVoucherTypeResponse;
import io.reactivex.Observable;

/**
 * Gift voucher API endpoints.
 */
public interface GiftVoucherApi {

    @POST("GiftVoucher/purchase")
    Observable<Response<GenericResponse>> purchaseGiftVoucher(
            @Header("Authorization") String authorization,
            @Body PurchaseGiftVoucherRequest request
    );

    /**
     * Returns a typed CheckDiscountResponse, while the purchase call yields only a
     * GenericResponse.
     */
    @POST("GiftVoucher/checkDiscount")
    Observable<Response<CheckDiscountResponse>> checkDiscount(
            @Header("Authorization") String authorization,
            @Body CheckDiscountRequest request
    );

    @GET("GiftVoucher")
    Observable<Response<GiftVoucherTypeResponse>> getGiftVoucherTypes(
            @Header("Authorization") String authorization
    );
}
