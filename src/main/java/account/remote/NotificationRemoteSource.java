/*
 * Lists, checks, marks read and deletes the member's notifications, passing the caller's jwt on
 * every call and mapping replies with ResponseMapper.map.
 */
package account.remote;

import android.content.Context;

import app.network.RetrofitProvider;
import app.network.api.NotificationApi;
import io.reactivex.Observable;
import model.UserState;
import sg.com.talbera.data.model.request.DeleteNotificationRequest;
import sg.com.talbera.data.model.response.GenericResponse;
import sg.com.talbera.data.model.response.HasUnreadNotificationResponse;
import sg.com.talbera.data.model.response.NotificationResponse;

/**
 * The notification endpoints.
 */
public final class NotificationRemoteSource {
    private final NotificationApi service;

    public NotificationRemoteSource(UserState internalStorageManager, Context context) {
        this.service = RetrofitProvider.provide(internalStorageManager, context).create(NotificationApi.class);
    }

    public final Observable<GenericResponse> deleteNotification(String jwt, DeleteNotificationRequest request) {
        return ResponseMapper.map(service.deleteNotification(jwt, request));
    }

    public final Observable<NotificationResponse> getNotifications(String jwt, int pageIndex, int pageSize) {
        // pageIndex and pageSize go to the API unchanged; unlike TransactionHistoryService, this
        // class fixes neither a first page nor a page size.
        return ResponseMapper.map(service.getNotificationList(jwt, pageIndex, pageSize));
    }

    public final Observable<HasUnreadNotificationResponse> hasUnreadNotification(String jwt) {
        // Fetches only whether unread notifications exist, not the list itself.
        return ResponseMapper.map(service.hasUnreadNotification(jwt));
    }

    public final Observable<GenericResponse> readNotification(String jwt, String id) {
        // Marks one notification, chosen by id, as seen; deleteNotification takes a request object
        // instead of an id.
        return ResponseMapper.map(service.markNotificationSeen(jwt, id));
    }
}
