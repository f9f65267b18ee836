package sg.com.talbera.android.ui.store;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.usecase.StorePresenter;
import app.state.ListState2;

public final class StoreListPresenter extends c<StoreView, ListState2> {
    private final StorePresenter interactor;

    public StoreListPresenter(StorePresenter interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Every value the view emits starts a fresh store fetch; the emitted string itself is
        // never read.
        e_2 stores = g(StoreView::fetchStores).n(it -> loadStores(this, it));
        i(e_2.x(stores), StoreView::showStores);
    }

    /**
     * The string parameter is unused; every call makes the same interactor request.
     */
    private f_2<ListState2> loadStores(StoreListPresenter presenter, String s) {
        return presenter.interactor.fetchStores();
    }
}
