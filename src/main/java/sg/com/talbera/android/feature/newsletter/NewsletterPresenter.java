package sg.com.talbera.android.feature.newsletter;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.state.HistoryState;
import app.usecase.PromotionUseCase;

public final class NewsletterPresenter extends c<NewsletterView, HistoryState> {
    
    private final PromotionUseCase interactor;
    
    /**
     * The string is ignored because getPromotions takes no argument.
     */
    private static final f_2 fetchNewsletters(NewsletterPresenter presenter, String it) {
        return presenter.interactor.getPromotions();
    }
    
    /**
     * The string is ignored; the use case decides which page comes next.
     */
    private static final f_2 loadMore(NewsletterPresenter presenter, String it) {
        return presenter.interactor.getNextPromotions();
    }
    
    @Override
    protected void e() {
        final NewsletterPresenter presenter = this;
        e_2 refreshIntent =
                this.g(NewsletterView::refreshIntent)
                        .n((it) -> fetchNewsletters(presenter, it));
        e_2 loadMoreIntent =
                this.g(NewsletterView::loadMoreIntent)
                        .n((it) -> loadMore(presenter, it));
        // Refresh and load-more results both reach the one render method, which tells them apart
        // by state type.
        e_2 intents = e_2.x(refreshIntent, loadMoreIntent);
        this.i(intents, NewsletterView::render);
    }
    
    public NewsletterPresenter(PromotionUseCase interactor) {
        super();
        this.interactor = interactor;
    }
}
