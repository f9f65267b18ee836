package app.repository2;

import i.b.e_2;

import java.util.List;

import k.i0.d.r_2;

import account.remote.StoreTenantService;
import app.mapper.StoreTenantMapper;
import app.model.Store;
import app.profile.api.BalanceApi;

/**
 * Implementation of the store repository.
 */
public final class StoreRepositoryImpl implements BalanceApi {

    public StoreRepositoryImpl(final StoreTenantService networkStoreDataSource, final StoreTenantMapper storeMapper) {
        r_2.e(networkStoreDataSource, "networkStoreDataSource");
        r_2.e(storeMapper, "storeMapper");
        this.networkStoreDataSource = networkStoreDataSource;
        this.storeMapper = storeMapper;
    }

    /**
     * Read from the network on each call; nothing here is cached.
     */
    @Override public e_2<List<Store>> listBalances() {
        return networkStoreDataSource.getStore()
            .v(it -> storeMapper.mapStores(it))
            .A(error -> e_2.l(error));
    }

    @Override public e_2<List<Object>> getHistory(final String id) {
        r_2.e(id, "id");

        // The id goes to getTenants unchanged. Tenants are mapped through mapTenants and exposed
        // as a list of Object.
        return networkStoreDataSource.getTenants(id)
            .v(it -> storeMapper.mapTenants(it))
            .A(error -> e_2.l(error));
    }

    private final StoreTenantService networkStoreDataSource;

    private final StoreTenantMapper storeMapper;
}
