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
    protected void e() {

        Observable banner = g(MainView::getBanner).n(it -> interactor.getBanner());
        Observable guest = g(MainView::checkIfGuest).n(it -> interactor.checkIfGuest());
        Observable notifications = g(MainView::fetchNotificationFlag).n(it -> interactor.fetchNotificationFlag());

        // Banner, guest and notification results all go to renderViewState, which dispatches on
        // the PurchaseState subtype: Loaded, Active or Paused.
        Observable toggles = Observable.mergeArray(
            banner,
            guest,
            notifications
        );

        i(toggles, MainView::renderViewState);

    }

}
