/*
 * Declares two paged Retrofit GETs for the member's history: purchases across the account and
 * transactions for one card id. Both take the caller's Authorization value.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import sg.com.talbera.data.model.response.PurchaseHistoryResponse;
import sg.com.talbera.data.model.response.TransactionHistoryResponse;
import io.reactivex.Observable;

/**
 * Purchase history / transaction API endpoints.
 */
public interface PurchaseHistoryApi {

    @GET("member/getPurchaseHistory")
    Observable<Response<PurchaseHistoryResponse>> getPurchaseHistory(
            @Header("Authorization") String authorization,
            @Query("pageindex") int pageIndex,
            @Query("pagesize") int pageSize
    );

    /**
     * The query keys are all lower case (cardid, pageindex, pagesize), unlike the camel-case
     * pageIndex used by PromotionApi and NotificationApi.
     */
    @GET("member/getTransHistory")
    Observable<Response<TransactionHistoryResponse>> getTransactionHistory(
            @Header("Authorization") String authorization,
            @Query("cardid") String cardId,
            @Query("pageindex") int pageIndex,
            @Query("pagesize") int pageSize
    );
}
