/*
 * Pages through role listings as HistoryState streams, 10 items per page, requested on the
 * background scheduler and delivered on the main scheduler. getPromotions resets the shared
 * pageNumber to 1, and getNextPromotions advances it before each request and undoes that step on
 * failure. Neither stream emits a starting state before its result.
 */
package app.usecase;

import io.reactivex.Observable;

import java.util.List;

import app.forms.PageForm;
import app.profile.api.PermissionApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.HistoryState;

public final class PromotionUseCase {
   private final PermissionApi promotionRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;
   private int pageNumber;

   public PromotionUseCase(PermissionApi promotionRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.promotionRepository = promotionRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
      this.pageNumber = 1;
   }

   private static final HistoryState getPromotions$lambda$2(List list) {
      return (HistoryState)(list.isEmpty() ? HistoryState.Empty.instance : new HistoryState.Loaded(list));
   }

   private static final HistoryState getPromotions$lambda$3(Throwable error) {
      return new HistoryState.Failure(error);
   }

   private static final HistoryState getNextPromotions$lambda$5(List list) {
      return (HistoryState)(list.isEmpty() ? (HistoryState)HistoryState.Closed.instance : new HistoryState.Updated(list));
   }

   private static final HistoryState getNextPromotions$lambda$6(Throwable error) {
      return new HistoryState.Failure(error);
   }

   public final Observable<HistoryState> getPromotions() {
      this.pageNumber = 1;
      // An empty first page maps to Empty and any other to Loaded; errors become Failure.
      Observable<HistoryState> result = this.promotionRepository.listRoles(new PageForm(1, 10)).map(PromotionUseCase::getPromotions$lambda$2).cast(HistoryState.class).onErrorReturn(PromotionUseCase::getPromotions$lambda$3).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }

   public final Observable<HistoryState> getNextPromotions() {
      // Incremented before the request, so the call after getPromotions asks for page 2. It is
      // rolled back if the request fails.
      ++this.pageNumber;
      // The captured page lets the rollback tell whether pageNumber has moved since; only an
      // unchanged value is decremented, so a reset by getPromotions in the meantime is not undone.
      // Example: page 2 failing with no other call puts the counter back to 1, so a retry asks for
      // page 2 again. An empty page maps to Closed and a non-empty one to Updated.
      final int page = this.pageNumber;
      Observable<HistoryState> result = this.promotionRepository.listRoles(new PageForm(page, 10)).map(PromotionUseCase::getNextPromotions$lambda$5).cast(HistoryState.class).doOnError(e -> { if (this.pageNumber == page) { this.pageNumber = page - 1; } }).onErrorReturn(PromotionUseCase::getNextPromotions$lambda$6).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }
}
