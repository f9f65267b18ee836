/*
 * MVI presenter behind MainActivity. Each emission on the view's banner, guest-check and
 * notification-flag streams starts the matching interactor call: getNotifications, getMemberState
 * or getResumeState. The results of all three are merged into one PurchaseState stream, which the
 * view draws through renderViewState.
 */
package sg.com.talbera.android.feature.main;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.usecase.MainViewUseCase;
import app.state.PurchaseState;

public final class MainPresenter extends MviBasePresenter<MainView, PurchaseState> {

    private final MainViewUseCase interactor;

    public MainPresenter(MainViewUseCase interactor) {
        this.interactor = interactor;
    }

    // Wires the view's intents to the interactor and renders the merged results
    @Override
    protected void bindIntents() {

        Observable banner = intent(MainView::getBanner).flatMap(it -> interactor.getNotifications());
        Observable guest = intent(MainView::checkIfGuest).flatMap(it -> interactor.getMemberState());
        Observable notifications = intent(MainView::fetchNotificationFlag).flatMap(it -> interactor.getResumeState());

        // flatMap keeps earlier calls running, so results from all three sources arrive in
        // completion order, not request order.
        Observable toggles = Observable.mergeArray(
            banner,
            guest,
            notifications
        );

        subscribeViewState(toggles, MainView::renderViewState);

    }

}
