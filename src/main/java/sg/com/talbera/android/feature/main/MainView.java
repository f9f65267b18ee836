package sg.com.talbera.android.feature.main;

import g.g.a.h.b;

import i.b.e_2;

import app.state.PurchaseState;

public interface MainView extends b {

    e_2<String> getBanner();
    e_2<String> checkIfGuest();
    /**
     * Receives every PurchaseState produced by the three interactor calls.
     */
    void renderViewState(PurchaseState viewState);
    e_2<String> fetchNotificationFlag();
}
