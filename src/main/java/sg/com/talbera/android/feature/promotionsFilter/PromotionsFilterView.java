/*
 * Declares what the filter screen offers its presenter: a stream of query strings, a stream of
 * chosen filter lists, and a render callback that takes a HomeState.
 */
package sg.com.talbera.android.feature.promotionsFilter;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.model.Filter;
import app.state.HomeState;

import java.util.List;

public interface PromotionsFilterView extends MvpView {
    Observable<String> queryStream();

    Observable<List<Filter>> filtersStream();

    void render(HomeState viewState);
}
