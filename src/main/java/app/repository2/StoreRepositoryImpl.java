/*
 * Fetches the list of stores, and the tenants of one store, from a remote service, mapping each
 * response through a single mapper and passing errors to the subscriber unchanged.
 */
package app.repository2;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import account.remote.StoreTenantService;
import app.mapper.StoreTenantMapper;
import app.model.Store;
import app.profile.api.BalanceApi;

/**
 * Implementation of the store repository.
 */
public final class StoreRepositoryImpl implements BalanceApi {

    public StoreRepositoryImpl(final StoreTenantService networkStoreDataSource, final StoreTenantMapper storeMapper) {
        Intrinsics.checkNotNullParameter(networkStoreDataSource, "networkStoreDataSource");
        Intrinsics.checkNotNullParameter(storeMapper, "storeMapper");
        this.networkStoreDataSource = networkStoreDataSource;
        this.storeMapper = storeMapper;
    }

    /**
     * Each subscription makes a fresh network call, and nothing is cached here.
     */
    @Override public Observable<List<Store>> listBalances() {
        return networkStoreDataSource.getStore()
            .map(it -> storeMapper.mapStores(it))
            .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    /**
     * The id is null-checked and sent as given; the result is typed as plain objects, exactly as
     * the mapper returns it.
     */
    @Override public Observable<List<Object>> getHistory(final String id) {
        Intrinsics.checkNotNullParameter(id, "id");

        return networkStoreDataSource.getTenants(id)
            .map(it -> storeMapper.mapTenants(it))
            .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    private final StoreTenantService networkStoreDataSource;

    private final StoreTenantMapper storeMapper;
}
