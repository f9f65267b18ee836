package sg.com.talbera.android.feature.transactionHistory;

import g.g.a.g.c;

import i.b.e_2;

import app.usecase.TransactionPagingUseCase;
import app.state.FetchState;

public final class TransactionHistoryPresenter extends c<TransactionHistoryView, FetchState> {

    private final TransactionPagingUseCase interactor;

    public TransactionHistoryPresenter(TransactionPagingUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Both triggers ignore the emitted value. The initial fetch and the next page call
        // different interactor methods but share FetchState, so one render handles both.
        e_2<FetchState> fetchTransactions = g(TransactionHistoryView::fetchTransactions).n(t -> {
            return interactor.fetchTransaction();
        });
        e_2<FetchState> loadMore = g(TransactionHistoryView::loadMore).n(t -> {
            return interactor.loadMore();
        });
        e_2<FetchState> fetch = e_2.x(fetchTransactions, loadMore);
        i(fetch, TransactionHistoryView::render);
    }
}
