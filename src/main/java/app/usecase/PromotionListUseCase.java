/*
 * Feeds the promotion catalog screen with CatalogState streams: it saves a chosen filter, loads
 * the first page of promotions with a featured one, loads active filters, and pages further. Its
 * only mutable state is currentPage, which loadPromotions resets to 1 and loadNextPage advances.
 * Both change it when called, not when subscribed. The chains map results to states, turn errors
 * into Failure, subscribe on the background scheduler and observe on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import kotlin.Pair;

import app.profile.api.PermissionApi;
import app.model.Filter;
import app.model.Promotion;
import app.forms.PageForm;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.CatalogState;
import kotlin.collections.CollectionsKt;

public final class PromotionListUseCase {
   private final PermissionApi promotionRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;
   /**
    * Last page requested, with a page size of 10. It starts at 1 so the first loadNextPage asks
    * for page 2.
    */
   private int currentPage;

   public PromotionListUseCase(PermissionApi promotionRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.promotionRepository = promotionRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
      this.currentPage = 1;
   }

   public final Observable<CatalogState> selectPromotion(Filter item) {
      // The single filter is wrapped in a one-item list. No Loading item is emitted, and any
      // successful Boolean reply becomes Empty.
      return this.promotionRepository.validateSessions(CollectionsKt.listOf(new Filter[]{item})).map(result -> toSelectionSaved(result)).cast(CatalogState.class).onErrorReturn(error -> toSelectionFailure(error)).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<CatalogState> loadPromotions() {
      this.currentPage = 1;
      // zip waits for both the first page and the default promotion; the pair is then flattened,
      // so the stream reads Loading, list state, featured state. An error in either source yields
      // one Failure.
      return Observable.zip(this.promotionRepository.listPermissions(new PageForm(1, 10)), this.promotionRepository.getDefaultPermission(), (promotions, featured) -> combinePromotions(this, promotions, featured)).flatMap(pair -> toStates(pair)).cast(CatalogState.class).onErrorReturn(error -> toPromotionsFailure(error)).startWith(CatalogState.Loading.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<CatalogState> loadFilters() {
      // The Boolean from isAllowed only has to arrive for zip to emit; the state is built from the
      // filter list alone.
      return Observable.zip(this.promotionRepository.isAllowed(), this.promotionRepository.listActiveSessions(), (allowed, filters) -> toFilterState(this, allowed, filters)).cast(CatalogState.class).onErrorReturn(error -> toFiltersFailure(error)).startWith(CatalogState.Loading.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<CatalogState> loadPromotionsWithFilters() {
      // Emits Loading, then Promotions with the active filters, then the whole loadPromotions
      // sequence with its own Loading. loadPromotions maps its own errors, so the outer
      // onErrorReturn only catches failures of listActiveSessions. Calling loadPromotions here
      // resets currentPage immediately.
      return Observable.concat(this.promotionRepository.listActiveSessions().map(filters -> toActiveFiltersState(filters)), this.loadPromotions()).cast(CatalogState.class).onErrorReturn(error -> toCombinedFailure(error)).startWith(CatalogState.Loading.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<CatalogState> loadNextPage() {
      // The page is advanced before the request and rolled back if it fails, so the next call
      // asks for the same page again.
      ++this.currentPage;
      final int page = this.currentPage;
      // The rollback applies only if no later call has changed currentPage. For example, if page 3
      // fails while currentPage is still 3, it goes back to 2; if loadPromotions reset it to 1 in
      // the meantime, it stays 1.
      return this.promotionRepository.listPermissions(new PageForm(page, 10)).map(promotions -> toNextPageState(promotions)).cast(CatalogState.class).doOnError(e -> { if (this.currentPage == page) { this.currentPage = page - 1; } }).onErrorReturn(error -> toNextPageFailure(error)).startWith(CatalogState.Loading.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   private static final CatalogState.Empty toSelectionSaved(Boolean it) {
      return CatalogState.Empty.INSTANCE;
   }

   private static final CatalogState toSelectionFailure(Throwable it) {
      return new CatalogState.Failure(it);
   }

   private static final Pair<CatalogState, CatalogState> combinePromotions(PromotionListUseCase useCase, List<Promotion> t1, Promotion t2) {
      return useCase.buildPromotionPair(t1, t2);
   }

   // emits the list state first, then the featured state
   private static final ObservableSource<CatalogState> toStates(Pair<CatalogState, CatalogState> it) {
      return Observable.concat(Observable.just(it.getFirst()), Observable.just(it.getSecond()));
   }

   private static final CatalogState toPromotionsFailure(Throwable it) {
      return new CatalogState.Failure(it);
   }

   private static final CatalogState toFilterState(PromotionListUseCase useCase, Boolean t1, List<Filter> t2) {
      return useCase.buildFilteredPromotions(t2);
   }

   private static final CatalogState toFiltersFailure(Throwable it) {
      return new CatalogState.Failure(it);
   }

   private static final CatalogState.Promotions toActiveFiltersState(List it) {
      return new CatalogState.Promotions(it);
   }

   private static final CatalogState toCombinedFailure(Throwable it) {
      return new CatalogState.Failure(it);
   }

   private static final CatalogState toNextPageState(List it) {
      // An empty page gives Dismissed; any other page is wrapped in Sections.
      return it.isEmpty() ? CatalogState.Dismissed.INSTANCE : new CatalogState.Sections(it);
   }

   private static final CatalogState toNextPageFailure(Throwable it) {
      return new CatalogState.Failure(it);
   }

   private final CatalogState buildFilteredPromotions(List<Filter> filters) {
      return new CatalogState.Promotions(filters);
   }

   private final Pair<CatalogState, CatalogState> buildPromotionPair(List<Promotion> promotions, Promotion featured) {
      // An empty first page gives Retry. A featured promotion with an empty id gives Idle instead
      // of Featured.
      CatalogState promotionsState = promotions.isEmpty() ? CatalogState.Retry.INSTANCE : new CatalogState.Products(promotions);
      CatalogState featuredState;
      if (featured.getId().length() == 0) {
         featuredState = CatalogState.Idle.INSTANCE;
      } else {
         featuredState = new CatalogState.Featured(featured);
      }

      return new Pair<>(promotionsState, featuredState);
   }
}
