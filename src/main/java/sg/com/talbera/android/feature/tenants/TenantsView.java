/*
 * Declares the tenants screen's String fetch intent and the callback that renders each LoadState2.
 */
package sg.com.talbera.android.feature.tenants;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.LoadState2;

public interface TenantsView extends MvpView {
    Observable<String> fetchTenants();
    void render(LoadState2 state);
}
