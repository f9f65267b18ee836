package sg.com.talbera.android.feature.promotionsDetail;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.usecase.PromotionDetailUseCase;
import app.state.ItemResult;

/**
 * Presenter for the promotion detail screen: e() feeds titleEvents through fetchDetails and hands
 * the results to render as ItemResult.
 */
public final class PromotionsDetailPresenter extends c<PromotionsDetailView, ItemResult> {
    private final PromotionDetailUseCase interactor;

    public PromotionsDetailPresenter(PromotionDetailUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Interaction with the "PromotionsDetailActivity"
        e_2 request = g(PromotionsDetailView::titleEvents).n(this::fetchDetails);
        i(e_2.x(request), PromotionsDetailView::render);
    }

    /**
     * The id comes from the activity's intent extras.
     */
    private f_2 fetchDetails(String id) {
        return interactor.getPromotion(id);
    }
}
