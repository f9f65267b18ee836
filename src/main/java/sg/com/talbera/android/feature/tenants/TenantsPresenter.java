package sg.com.talbera.android.feature.tenants;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.usecase.StoreUseCase;
import app.core.data.domain.state.TenantsState;

public final class TenantsPresenter extends MviBasePresenter<TenantsView, TenantsState> {

    private final StoreUseCase interactor;

    public TenantsPresenter(StoreUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Unlike the splash triggers, the emitted string is passed on to fetchTenants as its
        // argument.
        Observable<TenantsState> fetch = g(TenantsView::fetchTenants).n((String it) -> {
            return interactor.fetchTenants(it);
        });
        i(Observable.mergeArray(fetch), TenantsView::render);
    }
}
