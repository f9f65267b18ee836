/*
 * Fetches one promotion by id and wraps it as ItemResult.Item, or as ItemResult.Failure when the
 * request errors. The work runs on the background scheduler and results arrive on the main
 * scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import app.profile.api.PermissionApi;
import app.model.Promotion;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.ItemResult;

public final class PromotionDetailUseCase {
   private final PermissionApi promotionRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;

   public PromotionDetailUseCase(PermissionApi promotionRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.promotionRepository = promotionRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
   }

   public final Observable<ItemResult> getPromotion(String id) {
      // There is no startWith here, so subscribers get no loading item; the first emission is
      // already the item or the failure.
      return this.promotionRepository.getPermission(id).map(promotion -> toItem(promotion)).cast(ItemResult.class).onErrorReturn(error -> toFailure(error)).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   private static final ItemResult.Item toItem(Promotion it) {
      return new ItemResult.Item(it);
   }

   private static final ItemResult toFailure(Throwable it) {
      return new ItemResult.Failure(it);
   }
}
