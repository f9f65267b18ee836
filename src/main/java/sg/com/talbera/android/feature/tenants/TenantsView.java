package sg.com.talbera.android.feature.tenants;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.core.data.domain.state.TenantsState;

/**
 * fetchTenants emits the argument for the tenant lookup, and render receives the resulting
 * TenantsState.
 */
public interface TenantsView extends MvpView {
    Observable<String> fetchTenants();
    void render(TenantsState state);
}
