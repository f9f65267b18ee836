/*
 * Declares what the promotion detail screen offers its presenter: an ItemResult render callback
 * and a stream of title strings.
 */
package sg.com.talbera.android.feature.promotionsDetail;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.ItemResult;

public interface PromotionsDetailView extends MvpView {
    void render(ItemResult state);
    Observable<String> titleEvents();
}
