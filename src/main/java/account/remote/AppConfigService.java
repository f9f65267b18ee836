/*
 * Fetches region-scoped master data and takeover banners, and saves the device's push token. Each
 * call goes through ResponseMapper.map, so a nonzero error code ends the Observable with a
 * MessageException. The reads send the UserState region, and the token save sends the caller's
 * jwt.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.AppSettingApi;
import io.reactivex.Observable;
import model.UserState;
import sg.com.talbera.data.model.request.UpdatePushTokenRequest;
import sg.com.talbera.data.model.response.BannersResponse;
import sg.com.talbera.data.model.response.GenericResponse;
import sg.com.talbera.data.model.response.MasterDataResponse;

/**
 * The app settings endpoints: master data, banners and the push token.
 */
public final class AppConfigService {
    private final UserState internalStorageManager;
    private final AppSettingApi service;

    public AppConfigService(UserState internalStorageManager, Context context) {
        this.internalStorageManager = internalStorageManager;
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(AppSettingApi.class);
    }

    public final Observable<BannersResponse> getBanners() {
        return ResponseMapper.map(service.getTakeoverBanner(internalStorageManager.getRegion()));
    }

    public final Observable<MasterDataResponse> getSettings() {
        // Emits the whole MasterDataResponse; NationalityMapper.mapNationalities reads its
        // nationality list.
        return ResponseMapper.map(service.getMasterData(internalStorageManager.getRegion()));
    }

    public final Observable<GenericResponse> savePushNotificationToken(String jwt, UpdatePushTokenRequest request) {
        // The token is saved with the jwt and no region.
        return ResponseMapper.map(service.saveDeviceToken(jwt, request));
    }
}
