package sg.com.talbera.android.feature.accountHistory;

import g.g.a.h.b;

import i.b.e_2;

import app.state.ProfileState;

public interface AccountHistoryView extends b {

    /**
     * The presenter ignores these strings, but the strings from the other four streams are
     * forwarded.
     */
    e_2<String> tierRequests();

    e_2<String> fetchIssuedRequests();

    e_2<String> fetchRedeemedRequests();

    e_2<String> loadMoreIssuedRequests();

    e_2<String> loadMoreRedeemedRequests();

    void render(ProfileState state);

}
