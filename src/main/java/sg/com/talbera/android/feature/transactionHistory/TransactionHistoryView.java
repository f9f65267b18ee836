package sg.com.talbera.android.feature.transactionHistory;

import g.g.a.h.b;

import i.b.e_2;

import app.state.FetchState;

/**
 * Both String streams are triggers whose values the presenter ignores.
 */
public interface TransactionHistoryView extends b {
    e_2<String> fetchTransactions();
    e_2<String> loadMore();
    void render(FetchState state);
}
