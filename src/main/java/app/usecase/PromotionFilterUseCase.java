/*
 * Prepares the filter screen in two ways: it saves chosen filters, and it loads the available
 * filter options split into promotion and store groups. Both chains emit Loading first, map their
 * result to a HomeState and turn errors into Failure. They run on the background scheduler and
 * deliver on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.profile.api.PermissionApi;
import app.model.Filter;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.HomeState;
import kotlin.collections.CollectionsKt;

public final class PromotionFilterUseCase {
   private final PermissionApi promotionRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;

   public PromotionFilterUseCase(PermissionApi promotionRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.promotionRepository = promotionRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
   }

   public final Observable<HomeState> searchPromotions(List<Filter> list) {
      // The Boolean result of validateSessions is ignored; any successful reply becomes Empty.
      return this.promotionRepository.validateSessions(list).map(result -> toSavedState(result)).cast(HomeState.class).onErrorReturn(error -> toSaveFailure(error)).startWith(HomeState.Loading.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<HomeState> loadFilterOptions() {
      return this.promotionRepository.listSessions().map(filters -> toFilterOptions(this, filters)).cast(HomeState.class).onErrorReturn(error -> toFilterOptionsFailure(error)).startWith(HomeState.Loading.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   private static final HomeState.Empty toSavedState(Boolean it) {
      return HomeState.Empty.INSTANCE;
   }

   private static final HomeState toSaveFailure(Throwable it) {
      return new HomeState.Failure(it);
   }

   /**
    * Static bridge that lets the map lambda call the instance method buildFilterOptions.
    */
   private static final HomeState toFilterOptions(PromotionFilterUseCase useCase, List<Filter> it) {
      return useCase.buildFilterOptions(it);
   }

   private static final HomeState toFilterOptionsFailure(Throwable it) {
      return new HomeState.Failure(it);
   }

   /**
    * Keeps only filters whose type is exactly "promotion" or "store", in input order, and builds
    * one list for each type; entries of other types are dropped. A group with zero or one entry is
    * returned as is, while a larger group gets a synthetic entry at index 0. Example: promotion
    * filters A selected, B selected and C unselected set hasNonSelected to true, so the list
    * becomes All (unselected), A, B, C.
    */
   private final HomeState buildFilterOptions(List<Filter> list) {
      List<Filter> promotionFilters = new ArrayList<>();
      Collection<Filter> matchingFilters = new ArrayList<>();

      for (Iterator<Filter> iterator = list.iterator(); iterator.hasNext(); ) {
         Filter element = iterator.next();
         if (Intrinsics.areEqual(element.getType(), "promotion")) {
            matchingFilters.add(element);
         }
      }

      promotionFilters.addAll(CollectionsKt.toList(matchingFilters));
      // The scan stops at the first unselected entry, so hasNonSelected stays false only when
      // every entry in the group is selected.
      if (promotionFilters.size() > 1) {
         boolean hasNonSelected = false;
         if (!promotionFilters.isEmpty()) {
            Iterator<Filter> selectionIterator = promotionFilters.iterator();

            while (selectionIterator.hasNext()) {
               if (!selectionIterator.next().isSelected()) {
                  hasNonSelected = true;
                  break;
               }
            }
         }

         // the leading "All" entry is selected only when every other entry is
         promotionFilters.add(0, new Filter("allPromotions", "All", "promotion", !hasNonSelected));
      }

      List<Filter> storeFilters = new ArrayList<>();
      // matchingFilters is replaced by a new list so the store pass does not pick up the promotion
      // matches.
      matchingFilters = new ArrayList<>();
      Iterator<Filter> storeIterator = list.iterator();

      while (storeIterator.hasNext()) {
         Filter element = storeIterator.next();
         if (Intrinsics.areEqual(element.getType(), "store")) {
            matchingFilters.add(element);
         }
      }

      storeFilters.addAll(CollectionsKt.toList(matchingFilters));
      if (storeFilters.size() > 1) {
         boolean hasNonSelected = false;
         if (!storeFilters.isEmpty()) {
            Iterator<Filter> selectionIterator = storeFilters.iterator();

            while (selectionIterator.hasNext()) {
               if (!selectionIterator.next().isSelected()) {
                  hasNonSelected = true;
                  break;
               }
            }
         }

         // Same rule as the promotion group, with the id "allStores" and the label "All Stores".
         storeFilters.add(0, new Filter("allStores", "All Stores", "store", !hasNonSelected));
      }

      return new HomeState.Content(promotionFilters, storeFilters);
   }
}
