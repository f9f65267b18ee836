/*
 * Lists the stores and one store's tenants for the UserState region through ResponseMapper.map.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.StoreApi;
import io.reactivex.Observable;
import model.UserState;
import sg.com.talbera.data.model.response.StoreResponse;
import sg.com.talbera.data.model.response.TenantResponse;

/**
 * The store and tenant endpoints.
 */
public final class StoreTenantService {
    private final UserState internalStorageManager;
    private final StoreApi service;

    public StoreTenantService(UserState internalStorageManager, Context context) {
        this.internalStorageManager = internalStorageManager;
        // A separate Retrofit instance is built here, sharing RetrofitProvider's single
        // OkHttpClient.
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(StoreApi.class);
    }

    public final Observable<StoreResponse> getStore() {
        return ResponseMapper.map(service.getStores(internalStorageManager.getRegion()));
    }

    public final Observable<TenantResponse> getTenants(String storeId) {
        // storeId is sent with the region, both exactly as given, and no jwt is sent.
        return ResponseMapper.map(service.getTenant(internalStorageManager.getRegion(), storeId));
    }
}
