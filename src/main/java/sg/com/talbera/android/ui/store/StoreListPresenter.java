/*
 * Loads stores for the store screen: each fetchStores emission triggers one interactor.loadStores
 * call, and every ListState2 that call emits goes to showStores.
 */
package sg.com.talbera.android.ui.store;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.usecase.StorePresenter;
import app.state.ListState2;

public final class StoreListPresenter extends MviBasePresenter<StoreView, ListState2> {
    private final StorePresenter interactor;

    public StoreListPresenter(StorePresenter interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        Observable stores = intent(StoreView::fetchStores).flatMap(it -> loadStores(this, it));
        // mergeArray with a single source emits exactly what that source emits.
        subscribeViewState(Observable.mergeArray(stores), StoreView::showStores);
    }

    private ObservableSource<ListState2> loadStores(StoreListPresenter presenter, String s) {
        // The emitted String is ignored, so every request makes the same call.
        return presenter.interactor.loadStores();
    }
}
