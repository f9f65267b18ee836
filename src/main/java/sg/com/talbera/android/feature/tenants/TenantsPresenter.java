package sg.com.talbera.android.feature.tenants;

import g.g.a.g.c;

import i.b.e_2;

import app.usecase.StoreUseCase;
import app.core.data.domain.state.TenantsState;

public final class TenantsPresenter extends c<TenantsView, TenantsState> {

    private final StoreUseCase interactor;

    public TenantsPresenter(StoreUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Unlike the splash triggers, the emitted string is passed on to fetchTenants as its
        // argument.
        e_2<TenantsState> fetch = g(TenantsView::fetchTenants).n((String it) -> {
            return interactor.fetchTenants(it);
        });
        i(e_2.x(fetch), TenantsView::render);
    }
}
