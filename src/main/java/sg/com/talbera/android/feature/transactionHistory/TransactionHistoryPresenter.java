/*
 * Feeds the transaction history screen from a paging use case. fetchTransactions emissions request
 * the first page and loadMore emissions request the next one. Both result streams are merged and
 * each FetchState is rendered by the view.
 */
package sg.com.talbera.android.feature.transactionHistory;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.usecase.TransactionPagingUseCase;
import app.state.FetchState;

public final class TransactionHistoryPresenter extends MviBasePresenter<TransactionHistoryView, FetchState> {

    private final TransactionPagingUseCase interactor;

    public TransactionHistoryPresenter(TransactionPagingUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // The String from the intent is ignored, and getFirstPage is called once per emission.
        Observable<FetchState> fetchTransactions = intent(TransactionHistoryView::fetchTransactions).flatMap(t -> {
            return interactor.getFirstPage();
        });
        Observable<FetchState> loadMore = intent(TransactionHistoryView::loadMore).flatMap(t -> {
            // getNextPage takes no argument, so which page comes next is decided inside the
            // interactor. flatMap starts a new request for each loadMore emission even while an
            // earlier one is still running.
            return interactor.getNextPage();
        });
        Observable<FetchState> fetch = Observable.mergeArray(fetchTransactions, loadMore);
        subscribeViewState(fetch, TransactionHistoryView::render);
    }
}
