package sg.com.talbera.android.feature.tenants;

import g.g.a.h.b;

import i.b.e_2;

import app.core.data.domain.state.TenantsState;

/**
 * fetchTenants emits the argument for the tenant lookup, and render receives the resulting
 * TenantsState.
 */
public interface TenantsView extends b {
    e_2<String> fetchTenants();
    void render(TenantsState state);
}
