package sg.com.talbera.android.feature.faq;

import g.g.a.g.c;

import i.b.e_2;

import app.state.ItemsState;
import app.usecase.FaqUseCase;

public final class FaqPresenter extends c<FaqView, ItemsState> {
    private final FaqUseCase interactor;

    public FaqPresenter(FaqUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // The String from the view is dropped; fetchFaq() takes no input.
        e_2 fetchFaqIntent = g(FaqView::fetchFaqIntent)
                .n(ignored -> interactor.fetchFaq());
        i(e_2.x(fetchFaqIntent), FaqView::render);
    }
}
