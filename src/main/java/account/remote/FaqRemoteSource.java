/*
 * Fetches the FAQ for the UserState region, read when fetchFaq is called, and applies map's error
 * rules.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.FaqApi;
import io.reactivex.Observable;
import model.UserState;
import sg.com.talbera.data.model.response.FaqResponse;

/**
 * The FAQ endpoint.
 */
public final class FaqRemoteSource {
    private final UserState internalStorageManager;
    private final FaqApi service;

    public FaqRemoteSource(UserState internalStorageManager, Context context) {
        this.internalStorageManager = internalStorageManager;
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(FaqApi.class);
    }

    public final Observable<FaqResponse> fetchFaq() {
        // No jwt is sent; the region alone is passed to the FAQ endpoint.
        return ResponseMapper.map(service.getFaq(internalStorageManager.getRegion()));
    }
}
