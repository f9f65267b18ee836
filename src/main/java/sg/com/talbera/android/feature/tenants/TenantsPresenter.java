/*
 * Connects the tenants screen's fetch intent to the store use case. Each String the view emits is
 * forwarded to fetchStores, and every LoadState2 that comes back is rendered.
 */
package sg.com.talbera.android.feature.tenants;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.usecase.StoreUseCase;
import app.state.LoadState2;

public final class TenantsPresenter extends MviBasePresenter<TenantsView, LoadState2> {

    private final StoreUseCase interactor;

    public TenantsPresenter(StoreUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        Observable<LoadState2> fetch = intent(TenantsView::fetchTenants).flatMap((String it) -> {
            // Unlike the splash presenter, the intent's String is used here, as the argument to
            // fetchStores.
            return interactor.fetchStores(it);
        });
        // Merging a single stream has no effect, and it is rendered just as it arrives.
        subscribeViewState(Observable.mergeArray(fetch), TenantsView::render);
    }
}
