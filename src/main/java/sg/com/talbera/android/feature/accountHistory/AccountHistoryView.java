/*
 * Declares what the account history screen gives its presenter: five String request streams, each
 * answered by a use-case call, and render, which receives every resulting ProfileState.
 */
package sg.com.talbera.android.feature.accountHistory;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.ProfileState;

public interface AccountHistoryView extends MvpView {

    Observable<String> tierRequests();

    Observable<String> fetchIssuedRequests();

    Observable<String> fetchRedeemedRequests();

    Observable<String> loadMoreIssuedRequests();

    Observable<String> loadMoreRedeemedRequests();

    void render(ProfileState state);

}
