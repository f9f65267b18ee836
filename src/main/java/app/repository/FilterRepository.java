/*
 * Reads and writes filter rows through the filter DAO and wraps the results as RxJava Observables.
 * Most queries are built when their method is called, but getFilterNames and saveFilters use
 * defer, so their DAO call runs again on each subscription. getSelectedFilters loads every filter
 * and narrows the list in memory, while getFilterGroups asks the DAO for the selected rows
 * directly.
 */
package app.repository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import sg.com.talbera.data.database.entity.DatabaseHolder;
import sg.com.talbera.data.database.entity.FilterEntity;

public final class FilterRepository {
  /**
   * Takes the repository explicitly so that the deferred lambda in getFilterNames can build a
   * fresh selected-ids query for each subscriber.
   */
  private final ObservableSource observeFilterCount(FilterRepository repository) {
    return repository.dbHelper.getFilterDao()
        .getSelectedIds()
        .toObservable();
  }

  // Keeps only the filters whose selected flag is 1.
  private final List<FilterEntity> filterSelected(List<FilterEntity> filters) {
    // Input order is kept; an empty input, or one where no flag equals 1, yields an empty list,
    // and toList returns the collected items as a separate list.
    Collection<FilterEntity> destination = new ArrayList<>();
    Iterator<FilterEntity> iterator = filters.iterator();

    while (true) {
      FilterEntity it;
      boolean selected;
      do {
        if (!iterator.hasNext()) {
          return CollectionsKt.toList(destination);
        }

        it = iterator.next();
        selected = it.getSelected() == 1;
      } while (!selected);

      destination.add(it);
    }
  }

  /**
   * Calls the DAO update, not insert: a count of 2 changed rows gives true, and 0 gives false.
   */
  private final ObservableSource insertFilters(FilterRepository repository, List<FilterEntity> filters) {
    int list = repository.dbHelper.getFilterDao()
        .update(filters);
    boolean inserted = list > 0;
    return Observable.just(inserted);
  }

  private final DatabaseHolder dbHelper;

  public final Observable<List<FilterEntity>> getAllFilters() {
    return dbHelper.getFilterDao()
        .getAll()
        .toObservable();
  }

  public final Observable<List<FilterEntity>> getFilterGroups() {
    return dbHelper.getFilterDao()
        .getSelected()
        .toObservable();
  }

  public final Observable<List<String>> getFilterNames() {
    return Observable.defer(() -> {
      return observeFilterCount(this);
    });
  }

  public final Observable<List<FilterEntity>> getSelectedFilters() {
    return dbHelper.getFilterDao()
        .getAll()
        .toObservable()
        .map(this::filterSelected);
  }

  /**
   * The insert runs at call time; only its boolean outcome is wrapped.
   */
  public final Observable<Boolean> containsFilters(List<FilterEntity> entities) {
    return Observable.just(!dbHelper.getFilterDao()
        .insertAll(entities)
        .isEmpty());
  }

  public final Observable<Boolean> saveFilters(List<FilterEntity> entities) {
    // defer holds back the update until subscription, so a result that is never subscribed writes
    // nothing, and each resubscription writes again.
    return Observable.defer(() -> {
      return insertFilters(this, entities);
    });
  }

  public FilterRepository(DatabaseHolder dbHelper) {

    this.dbHelper = dbHelper;
  }
}
