/*
 * Declares the contract for the promotions view: five intent streams drive the presenter, and
 * render receives each CatalogState it produces; only updateFiltersIntent carries a Filter.
 */
package sg.com.talbera.android.promotions;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.model.Filter;
import app.state.CatalogState;

public interface PromotionsView extends MvpView {
    void render(CatalogState catalogState);

    Observable<String> fetchPromotionsIntent();

    Observable<String> filterDataIntent();

    Observable<String> loadMoreIntent();

    Observable<String> getLocalFilterIntent();

    Observable<Filter> updateFiltersIntent();
}
