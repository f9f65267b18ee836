package sg.com.talbera.android.promotions;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.model.Filter;
import app.state.CatalogState;
import app.usecase.PromotionListUseCase;

/**
 * Turns PromotionsView intents into interactor calls and renders each resulting CatalogState.
 */
public final class PromotionsPresenter extends MviBasePresenter<PromotionsView, CatalogState> {
    private final PromotionListUseCase interactor;

    public PromotionsPresenter(PromotionListUseCase interactor) {
        this.interactor = interactor;
    }

    /**
     * The emitted String is ignored, as it is in the other String intent handlers. Only
     * updateFilters forwards its payload.
     */
    private static final ObservableSource onFilterDataIntent(PromotionsPresenter presenter, String it) {
        return presenter.interactor.getFilterData();
    }

    private static final ObservableSource onFetchPromotionsIntent(PromotionsPresenter presenter, String it) {
        return presenter.interactor.fetchPromotions();
    }

    private static final ObservableSource onLoadMoreIntent(PromotionsPresenter presenter, String it) {
        return presenter.interactor.loadMore();
    }

    private static final ObservableSource onLocalFilterIntent(PromotionsPresenter presenter, String it) {
        return presenter.interactor.getLocalFilter();
    }

    /**
     * The Filter from the view is passed through to the interactor unchanged.
     */
    private static final ObservableSource onUpdateFiltersIntent(PromotionsPresenter presenter, Filter it) {
        return presenter.interactor.updateFilters(it);
    }

    @Override
    protected void bindIntents() {
        // Each intent stream is handed to its handler. The five results are joined through
        // Observable.mergeArray and every emitted CatalogState goes to render.
        Observable filterData = intent(PromotionsView::filterDataIntent).n(it -> onFilterDataIntent(this, it));
        Observable localFilter = intent(PromotionsView::getLocalFilterIntent).n(it -> onLocalFilterIntent(this, it));
        Observable fetchPromotions = intent(PromotionsView::fetchPromotionsIntent).n(it -> onFetchPromotionsIntent(this, it));
        Observable loadMore = intent(PromotionsView::loadMoreIntent).n(it -> onLoadMoreIntent(this, it));
        Observable updateFilters = intent(PromotionsView::updateFiltersIntent).n(it -> onUpdateFiltersIntent(this, it));
        subscribeViewState(Observable.mergeArray(filterData, localFilter, updateFilters, fetchPromotions, loadMore), PromotionsView::render);
    }
}
