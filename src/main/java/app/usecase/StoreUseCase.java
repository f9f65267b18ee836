/*
 * Exposes one query, fetchStores, which loads the history list for an id from BalanceApi and
 * reports it as LoadState2 values. Work is subscribed on the background scheduler and results are
 * observed on the main scheduler, so a screen can render each state directly.
 */
package app.usecase;

import io.reactivex.Observable;

import java.util.List;
import java.util.Objects;

import app.profile.api.BalanceApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.LoadState2;

public final class StoreUseCase {
    private final BalanceApi storeRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public StoreUseCase(
            BalanceApi storeRepository,
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread
    ) {
        this.storeRepository = Objects.requireNonNull(storeRepository, "storeRepository");
        this.mainThread = Objects.requireNonNull(mainThread, "mainThread");
        this.backgroundThread = Objects.requireNonNull(backgroundThread, "backgroundThread");
    }

    public final Observable<LoadState2> fetchStores(String id) {
        // A null id throws here, before any request is built.
        Objects.requireNonNull(id, "id");
        // Emits Empty first, then one Loaded per list from getHistory; an error ends the stream
        // with a single Failure instead of reaching onError.
        Observable<LoadState2> storeObservable = storeRepository
                .getHistory(id)
                .map(StoreUseCase::toStoreSuccess)
                .cast(LoadState2.class)
                .onErrorReturn(StoreUseCase::toStoreError)
                .startWith(LoadState2.Empty.instance)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return storeObservable;
    }

    /**
     * The raw List is wrapped as is; its element type is not checked here.
     */
    private static LoadState2.Loaded toStoreSuccess(List items) {
        return new LoadState2.Loaded(items);
    }

    private static LoadState2 toStoreError(Throwable it) {
        return new LoadState2.Failure(it);
    }
}
