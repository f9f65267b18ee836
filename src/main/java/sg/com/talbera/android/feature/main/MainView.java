/*
 * Contract between MainActivity and MainPresenter: three String trigger streams the presenter
 * listens to, and one callback that draws each PurchaseState.
 */
package sg.com.talbera.android.feature.main;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.PurchaseState;

public interface MainView extends MvpView {

    Observable<String> getBanner();
    Observable<String> checkIfGuest();
    void renderViewState(PurchaseState viewState);
    Observable<String> fetchNotificationFlag();
}
