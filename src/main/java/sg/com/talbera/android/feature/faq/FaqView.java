/*
 * Contract for the FAQ screen: a fetch-trigger stream goes out and ItemsState values come in.
 */
package sg.com.talbera.android.feature.faq;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.ItemsState;

public interface FaqView extends MvpView {
    Observable<String> fetchFaqIntent();

    void render(ItemsState viewState);
}
