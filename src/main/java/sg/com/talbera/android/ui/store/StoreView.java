/*
 * The store screen emits a String for each fetch request and receives each resulting ListState2.
 */
package sg.com.talbera.android.ui.store;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.ListState2;

public interface StoreView extends MvpView {
    Observable<String> fetchStores();

    void showStores(ListState2 state);
}
