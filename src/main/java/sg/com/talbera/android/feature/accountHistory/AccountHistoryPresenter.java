/*
 * Drives the account history screen in MVI style: bindIntents turns five view request streams into
 * CardUseCase calls, merges their ProfileState results into one stream and hands each state to the
 * view's render. Each emitted String is passed to the use case as its argument, except for tier
 * requests, where it is ignored. Because flatMap is used, a new request does not cancel an earlier
 * one, and states arrive in the order the calls emit them.
 */
package sg.com.talbera.android.feature.accountHistory;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.usecase.CardUseCase;
import app.state.ProfileState;

public final class AccountHistoryPresenter extends MviBasePresenter<AccountHistoryView, ProfileState> {
    private final CardUseCase interactor;

    public AccountHistoryPresenter(CardUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        Observable tierRequests = intent(AccountHistoryView::tierRequests).flatMap(it -> loadTier(this, it));

        Observable issuedRequests =
                intent(AccountHistoryView::fetchIssuedRequests).flatMap(it -> fetchIssued(this, it));
        Observable redeemedRequests =
                intent(AccountHistoryView::fetchRedeemedRequests).flatMap(it -> fetchRedeemed(this, it));

        Observable loadMoreIssuedRequests = intent(AccountHistoryView::loadMoreIssuedRequests).flatMap(it -> loadMoreIssued(this, it));
        Observable loadMoreRedeemedRequests = intent(AccountHistoryView::loadMoreRedeemedRequests).flatMap(it -> loadMoreRedeemed(this, it));

        // The merge is needed because Mosby takes one view-state stream, and that single stream is
        // handed once to subscribeViewState.
        Observable requests = Observable.mergeArray(
                tierRequests,
                issuedRequests,
                redeemedRequests,
                loadMoreIssuedRequests,
                loadMoreRedeemedRequests);

        subscribeViewState(requests, AccountHistoryView::render);
    }

    private ObservableSource<ProfileState> loadTier(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.loadAccounts();
    }

    private ObservableSource<ProfileState> fetchIssued(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.loadTransactions(it);
    }

    private ObservableSource<ProfileState> fetchRedeemed(AccountHistoryPresenter presenter, String it) {
        // Redeemed requests are served by loadCards, and their load-more requests by
        // loadMoreCards.
        return presenter.interactor.loadCards(it);
    }

    private ObservableSource<ProfileState> loadMoreIssued(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.loadMoreTransactions(it);
    }

    private ObservableSource<ProfileState> loadMoreRedeemed(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.loadMoreCards(it);
    }

}
