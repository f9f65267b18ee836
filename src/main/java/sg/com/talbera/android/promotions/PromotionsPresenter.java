/*
 * Maps five promotion-screen intents onto calls of the promotion list use case and shows their
 * combined output. Each intent stream is flatMapped onto one use-case call. All five result
 * streams are merged, and the base presenter passes the CatalogStates they emit to the view's
 * render method.
 */
package sg.com.talbera.android.promotions;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.model.Filter;
import app.state.CatalogState;
import app.usecase.PromotionListUseCase;

public final class PromotionsPresenter extends MviBasePresenter<PromotionsView, CatalogState> {
    private final PromotionListUseCase interactor;

    public PromotionsPresenter(PromotionListUseCase interactor) {
        this.interactor = interactor;
    }

    private static final ObservableSource onFilterDataIntent(PromotionsPresenter presenter, String it) {
        return presenter.interactor.loadFilters();
    }

    private static final ObservableSource onFetchPromotionsIntent(PromotionsPresenter presenter, String it) {
        return presenter.interactor.loadPromotions();
    }

    private static final ObservableSource onLoadMoreIntent(PromotionsPresenter presenter, String it) {
        return presenter.interactor.loadNextPage();
    }

    private static final ObservableSource onLocalFilterIntent(PromotionsPresenter presenter, String it) {
        return presenter.interactor.loadPromotionsWithFilters();
    }

    /**
     * Only this handler forwards its payload, sending the chosen Filter to selectPromotion; the
     * other handlers ignore their string.
     */
    private static final ObservableSource onUpdateFiltersIntent(PromotionsPresenter presenter, Filter it) {
        return presenter.interactor.selectPromotion(it);
    }

    @Override
    protected void bindIntents() {
        // flatMap lets a new emission start another call while earlier ones still run, so states
        // from overlapping loads, such as two load-more taps, arrive interleaved.
        Observable filterData = intent(PromotionsView::filterDataIntent).flatMap(it -> onFilterDataIntent(this, it));
        Observable localFilter = intent(PromotionsView::getLocalFilterIntent).flatMap(it -> onLocalFilterIntent(this, it));
        Observable fetchPromotions = intent(PromotionsView::fetchPromotionsIntent).flatMap(it -> onFetchPromotionsIntent(this, it));
        Observable loadMore = intent(PromotionsView::loadMoreIntent).flatMap(it -> onLoadMoreIntent(this, it));
        Observable updateFilters = intent(PromotionsView::updateFiltersIntent).flatMap(it -> onUpdateFiltersIntent(this, it));
        // The array order does not rank the streams: states reach render in the order they are
        // emitted, and an error from any one of them ends the merged stream.
        subscribeViewState(Observable.mergeArray(filterData, localFilter, updateFilters, fetchPromotions, loadMore), PromotionsView::render);
    }
}
