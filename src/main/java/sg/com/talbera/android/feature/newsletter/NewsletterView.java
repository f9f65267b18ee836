/*
 * Newsletter screen contract: two intent streams, one for refresh and one for the next page, plus
 * render for each resulting history state.
 */
package sg.com.talbera.android.feature.newsletter;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.HistoryState;

public interface NewsletterView extends MvpView {
    
    Observable<String> loadMoreIntent();
    
    void render(HistoryState state);
    
    Observable<String> refreshIntent();
}
