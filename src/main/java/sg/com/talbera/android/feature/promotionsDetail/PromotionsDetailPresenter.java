/*
 * Fetches one promotion's details: each id emitted by the view's titleEvents goes to the use
 * case's getPromotion call, and every emission of that call is rendered as an ItemResult. flatMap
 * keeps earlier fetches running when a new id arrives.
 */
package sg.com.talbera.android.feature.promotionsDetail;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.usecase.PromotionDetailUseCase;
import app.state.ItemResult;

public final class PromotionsDetailPresenter extends MviBasePresenter<PromotionsDetailView, ItemResult> {
    private final PromotionDetailUseCase interactor;

    public PromotionsDetailPresenter(PromotionDetailUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // Interaction with the "PromotionsDetailActivity"
        Observable request = intent(PromotionsDetailView::titleEvents).flatMap(this::fetchDetails);
        subscribeViewState(Observable.mergeArray(request), PromotionsDetailView::render);
    }

    private ObservableSource fetchDetails(String id) {
        return interactor.getPromotion(id);
    }
}
