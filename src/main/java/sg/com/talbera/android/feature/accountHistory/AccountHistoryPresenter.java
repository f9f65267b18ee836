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
    protected void e() {
        // Tier requests ignore the emitted string, while the other four streams pass it on to the
        // interactor.
        Observable tierRequests = g(AccountHistoryView::tierRequests).n(it -> loadTier(this, it));

        Observable issuedRequests =
                g(AccountHistoryView::fetchIssuedRequests).n(it -> fetchIssued(this, it));
        Observable redeemedRequests =
                g(AccountHistoryView::fetchRedeemedRequests).n(it -> fetchRedeemed(this, it));

        Observable loadMoreIssuedRequests = g(AccountHistoryView::loadMoreIssuedRequests).n(it -> loadMoreIssued(this, it));
        Observable loadMoreRedeemedRequests = g(AccountHistoryView::loadMoreRedeemedRequests).n(it -> loadMoreRedeemed(this, it));

        // All five request streams go to a single target, render. Each one yields a ProfileState,
        // so render must handle results from any of them.
        Observable requests = Observable.mergeArray(
                tierRequests,
                issuedRequests,
                redeemedRequests,
                loadMoreIssuedRequests,
                loadMoreRedeemedRequests);

        i(requests, AccountHistoryView::render);
    }

    /**
     * The string parameter is unused, so every emission requests the tier in the same way.
     */
    private ObservableSource<ProfileState> loadTier(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.getTier();
    }

    private ObservableSource<ProfileState> fetchIssued(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.fetchIssuedTransactions(it);
    }

    private ObservableSource<ProfileState> fetchRedeemed(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.fetchRedeemed(it);
    }

    /**
     * Load-more requests use interactor calls separate from the initial fetches.
     */
    private ObservableSource<ProfileState> loadMoreIssued(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.loadMoreIssuedTransactions(it);
    }

    private ObservableSource<ProfileState> loadMoreRedeemed(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.loadMoreRedeemed(it);
    }

}
