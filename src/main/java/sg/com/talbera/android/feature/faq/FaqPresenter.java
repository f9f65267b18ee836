/*
 * Loads FAQs whenever the view's fetch intent emits and forwards each ItemsState from the use case
 * to render; the emitted value itself is ignored.
 */
package sg.com.talbera.android.feature.faq;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.state.ItemsState;
import app.usecase.FaqUseCase;

public final class FaqPresenter extends MviBasePresenter<FaqView, ItemsState> {
    private final FaqUseCase interactor;

    public FaqPresenter(FaqUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // flatMap lets repeated fetches overlap, so states from two loads may interleave.
        Observable fetchFaqIntent = intent(FaqView::fetchFaqIntent)
                .flatMap(ignored -> interactor.getFaq());
        subscribeViewState(Observable.mergeArray(fetchFaqIntent), FaqView::render);
    }
}
