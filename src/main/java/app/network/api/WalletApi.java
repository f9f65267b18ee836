/*
 * Declares Retrofit GETs for the member's digital wallet: the detail of one voucher by voucherid
 * and the wallet contents by id.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import sg.com.talbera.data.model.response.MyVoucherResponse;
import sg.com.talbera.data.model.response.MyWalletResponse;
import io.reactivex.Observable;

/**
 * Digital wallet API endpoints.
 */
public interface WalletApi {

    /**
     * The path sits under GiftVoucher, though the call is grouped here with the wallet; the id
     * travels under the voucherid query key.
     */
    @GET("GiftVoucher/detail")
    Observable<Response<MyVoucherResponse>> getVoucherDetail(
            @Header("Authorization") String authorization,
            @Query("voucherid") String voucherId
    );

    @GET("member/getMyWallet")
    Observable<Response<MyWalletResponse>> getMyWallet(
            @Header("Authorization") String authorization,
            @Query("id") String id
    );
}
