package sg.com.talbera.android.feature.accountHistory;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.usecase.CardUseCase;
import app.state.ProfileState;

public final class AccountHistoryPresenter extends c<AccountHistoryView, ProfileState> {
    private final CardUseCase interactor;

    public AccountHistoryPresenter(CardUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Tier requests ignore the emitted string, while the other four streams pass it on to the
        // interactor.
        e_2 tierRequests = g(AccountHistoryView::tierRequests).n(it -> loadTier(this, it));

        e_2 issuedRequests =
                g(AccountHistoryView::fetchIssuedRequests).n(it -> fetchIssued(this, it));
        e_2 redeemedRequests =
                g(AccountHistoryView::fetchRedeemedRequests).n(it -> fetchRedeemed(this, it));

        e_2 loadMoreIssuedRequests = g(AccountHistoryView::loadMoreIssuedRequests).n(it -> loadMoreIssued(this, it));
        e_2 loadMoreRedeemedRequests = g(AccountHistoryView::loadMoreRedeemedRequests).n(it -> loadMoreRedeemed(this, it));

        // All five request streams go to a single target, render. Each one yields a ProfileState,
        // so render must handle results from any of them.
        e_2 requests = e_2.x(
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
    private f_2<ProfileState> loadTier(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.getTier();
    }

    private f_2<ProfileState> fetchIssued(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.fetchIssuedTransactions(it);
    }

    private f_2<ProfileState> fetchRedeemed(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.fetchRedeemed(it);
    }

    /**
     * Load-more requests use interactor calls separate from the initial fetches.
     */
    private f_2<ProfileState> loadMoreIssued(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.loadMoreIssuedTransactions(it);
    }

    private f_2<ProfileState> loadMoreRedeemed(AccountHistoryPresenter presenter, String it) {
        return presenter.interactor.loadMoreRedeemed(it);
    }

}
