/*
 * Loads a list from listBalances for a screen and wraps it in a Receipts state, subscribing on the
 * background scheduler and delivering on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import java.util.List;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.profile.api.BalanceApi;
import app.state.ListState2;

public final class StorePresenter {

  private final BalanceApi storeRepository;
  private final MainScheduler mainThreadScheduler;
  private final BackgroundScheduler backgroundScheduler;

  public StorePresenter(BalanceApi storeRepository, MainScheduler mainThread,
      BackgroundScheduler backgroundThread) {
    this.storeRepository = storeRepository;
    this.mainThreadScheduler = mainThread;
    this.backgroundScheduler = backgroundThread;
  }

  private static ListState2.Receipts toStoreResult(List list) {
    return new ListState2.Receipts(list);
  }

  private static ListState2 toErrorState(Throwable throwable) {
    return new ListState2.Error(throwable);
  }

  /**
   * Emits Idle first, then Receipts with the list or an Error state; because of onErrorReturn, the
   * stream completes normally even when the call fails.
   */
  public Observable<ListState2> loadStores() {
    return this.storeRepository
        .listBalances()
        .map((list) -> {
          return toStoreResult(list);
        }).cast(ListState2.class)
        .onErrorReturn(
            (throwable) -> {
              return toErrorState(throwable);
            }).startWith(ListState2.Idle.INSTANCE)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

}
