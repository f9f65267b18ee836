/*
 * Turns the view's two intents into HomeState values. Each query triggers loadFilterOptions and
 * each filter list triggers searchPromotions, both on the use case. The two result streams are
 * merged into one stream for subscribeViewState, so states from loading and from searching reach
 * render in whatever order they are produced.
 */
package sg.com.talbera.android.feature.promotionsFilter;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.usecase.PromotionFilterUseCase;
import app.model.Filter;
import app.state.HomeState;

import java.util.List;

public final class PromotionsFilterPresenter extends MviBasePresenter<PromotionsFilterView, HomeState> {
    private final PromotionFilterUseCase interactor;

    /**
     * The query is not used, so any string, including the empty one sent on start, causes the same
     * full reload.
     */
    private static final ObservableSource loadFilters(PromotionsFilterPresenter presenter, String query) {
        return presenter.interactor.loadFilterOptions();
    }

    private static final ObservableSource applyFilters(PromotionsFilterPresenter presenter, List<Filter> filters) {
        return presenter.interactor.searchPromotions(filters);
    }

    @Override
    protected void bindIntents() {
        final PromotionsFilterPresenter presenter = this;
        // flatMap does not cancel earlier requests, so results from overlapping loads and searches
        // can interleave.
        Observable loadStream = this.intent(PromotionsFilterView::queryStream).flatMap(query -> loadFilters(presenter, query));
        Observable applyStream = this.intent(PromotionsFilterView::filtersStream).flatMap(filters -> applyFilters(presenter, filters));
        this.subscribeViewState(Observable.mergeArray(loadStream, applyStream), PromotionsFilterView::render);
    }

    public PromotionsFilterPresenter(PromotionFilterUseCase interactor) {
        super();
        this.interactor = interactor;
    }
}
