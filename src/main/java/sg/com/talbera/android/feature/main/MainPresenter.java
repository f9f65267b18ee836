package sg.com.talbera.android.feature.main;

import g.g.a.g.c;

import i.b.e_2;

import app.usecase.MainViewUseCase;
import app.state.PurchaseState;

public final class MainPresenter extends c<MainView, PurchaseState> {

    private final MainViewUseCase interactor;

    public MainPresenter(MainViewUseCase interactor) {
        this.interactor = interactor;
    }

    // Wires the view's intents to the interactor and renders the merged results
    @Override
    protected void e() {

        e_2 banner = g(MainView::getBanner).n(it -> interactor.getBanner());
        e_2 guest = g(MainView::checkIfGuest).n(it -> interactor.checkIfGuest());
        e_2 notifications = g(MainView::fetchNotificationFlag).n(it -> interactor.fetchNotificationFlag());

        // Banner, guest and notification results all go to renderViewState, which dispatches on
        // the PurchaseState subtype: Loaded, Active or Paused.
        e_2 toggles = e_2.x(
            banner,
            guest,
            notifications
        );

        i(toggles, MainView::renderViewState);

    }

}
