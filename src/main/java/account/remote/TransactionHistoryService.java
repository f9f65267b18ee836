/*
 * Reads the purchase history and a card's transaction history a page at a time, with the caller's
 * jwt and a fixed page size. The calls without a page delegate to the paged ones with page 1.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.PurchaseHistoryApi;
import io.reactivex.Observable;
import model.UserState;
import sg.com.talbera.data.model.response.PurchaseHistoryResponse;
import sg.com.talbera.data.model.response.TransactionHistoryResponse;

/**
 * The purchase and transaction history endpoints; the calls without a page ask for the first.
 */
public final class TransactionHistoryService {
    /**
     * The fixed size for both histories; with pages counted from 1, as the first-page calls
     * assume, getPurchaseHistoryPage(jwt, 3) asks for items 21 to 30.
     */
    private static final int PAGE_SIZE = 10;

    private final PurchaseHistoryApi service;

    public TransactionHistoryService(UserState internalStorageManager, Context context) {
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(PurchaseHistoryApi.class);
    }

    public final Observable<PurchaseHistoryResponse> getPurchaseHistory(String jwt) {
        // Page 1 is the first page.
        return getPurchaseHistoryPage(jwt, 1);
    }

    public final Observable<PurchaseHistoryResponse> getPurchaseHistoryPage(String jwt, int page) {
        return ResponseMapper.map(service.getPurchaseHistory(jwt, page, PAGE_SIZE));
    }

    public final Observable<TransactionHistoryResponse> getTransactions(String jwt, String cardId) {
        return getTransactionsPage(jwt, cardId, 1);
    }

    public final Observable<TransactionHistoryResponse> getTransactionsPage(String jwt, String cardId, int page) {
        // cardId selects whose transactions are read; the page size is always PAGE_SIZE and is not
        // chosen by the caller.
        return ResponseMapper.map(service.getTransactionHistory(jwt, cardId, page, PAGE_SIZE));
    }
}
