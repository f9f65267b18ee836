/*
 * Merges two view intents into one HistoryState stream. A refresh intent loads the first page of
 * promotions, a load-more intent loads the next page, and the view renders both results.
 */
package sg.com.talbera.android.feature.newsletter;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.state.HistoryState;
import app.usecase.PromotionUseCase;

public final class NewsletterPresenter extends MviBasePresenter<NewsletterView, HistoryState> {
    
    private final PromotionUseCase interactor;
    
    /**
     * The intent's string is not used; each emission fetches from the start.
     */
    private static final ObservableSource fetchNewsletters(NewsletterPresenter presenter, String it) {
        return presenter.interactor.getPromotions();
    }
    
    /**
     * Also ignores its argument. getNextPromotions takes no page argument, so this class keeps no
     * paging position.
     */
    private static final ObservableSource loadMore(NewsletterPresenter presenter, String it) {
        return presenter.interactor.getNextPromotions();
    }
    
    @Override
    protected void bindIntents() {
        final NewsletterPresenter presenter = this;
        Observable refreshIntent =
                this.intent(NewsletterView::refreshIntent)
                        .flatMap((it) -> fetchNewsletters(presenter, it));
        Observable loadMoreIntent =
                this.intent(NewsletterView::loadMoreIntent)
                        .flatMap((it) -> loadMore(presenter, it));
        // Merged states reach render in arrival order, so a load-more result can land after a
        // newer refresh.
        Observable intents = Observable.mergeArray(refreshIntent, loadMoreIntent);
        this.subscribeViewState(intents, NewsletterView::render);
    }
    
    public NewsletterPresenter(PromotionUseCase interactor) {
        super();
        this.interactor = interactor;
    }
}
