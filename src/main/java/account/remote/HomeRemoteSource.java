/*
 * Reads the home screen, the member card list and one card's info, each with the caller's jwt and
 * through ResponseMapper.map.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.HomeApi;
import io.reactivex.Observable;
import model.UserState;
import sg.com.talbera.data.model.response.CardInfoResponse;
import sg.com.talbera.data.model.response.CardListResponse;
import sg.com.talbera.data.model.response.HomeResponse;

/**
 * The home and member card endpoints.
 */
public final class HomeRemoteSource {
    private final HomeApi service;

    public HomeRemoteSource(UserState internalStorageManager, Context context) {
        // The UserState goes only to RetrofitProvider; no call here sends a region.
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(HomeApi.class);
    }

    public final Observable<CardInfoResponse> getCardInfo(String jwt, String id) {
        // The id selects the card and is passed to the API unchanged.
        return ResponseMapper.map(service.getCardInfo(jwt, id));
    }

    public final Observable<CardListResponse> getCardList(String jwt) {
        return ResponseMapper.map(service.getCardList(jwt));
    }

    public final Observable<HomeResponse> getHome(String jwt) {
        // A 401 from any of these calls ends the stream with TokenExpiredException after an auth
        // event is posted.
        return ResponseMapper.map(service.getHome(jwt));
    }
}
