/*
 * Declares the transaction history screen's initial-fetch and load-more String intents and its
 * FetchState render callback.
 */
package sg.com.talbera.android.feature.transactionHistory;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.FetchState;

public interface TransactionHistoryView extends MvpView {
    Observable<String> fetchTransactions();
    Observable<String> loadMore();
    void render(FetchState state);
}
