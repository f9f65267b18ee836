/*
 * Adapts a notification remote source to the RecipientApi contract, with one remote call per
 * method. The readNotification and deleteNotification replies are reduced to a GenericResponse2
 * with error code and message. The hasUnreadNotification and getNotifications replies go to
 * NotificationMapper, which yields a Boolean or a Notification list. Errors pass through
 * unchanged.
 */
package app.repository2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.mapper.NotificationMapper;
import account.remote.NotificationRemoteSource;
import app.model.Notification;
import app.forms.PageForm;
import api.response.GenericResponse2;
import app.profile.api.RecipientApi;

import sg.com.talbera.data.model.request.DeleteNotificationRequest;

public final class NotificationRepositoryImpl implements RecipientApi {
    private final NotificationRemoteSource networkNotificationDataSource;
    private final NotificationMapper notificationMapper;

    public NotificationRepositoryImpl(NotificationRemoteSource networkNotificationDataSource,
            NotificationMapper notificationMapper) {
        this.networkNotificationDataSource = networkNotificationDataSource;
        this.notificationMapper = notificationMapper;
    }

    @Override
    public Observable<GenericResponse2> addRecipient(String jwt, String id) {
        // Only the id is sent; the reply's content beyond error code and message is dropped.
        return networkNotificationDataSource.readNotification(jwt, id)
                .map(it -> new GenericResponse2(it.getErrorCode(), it.getMessage()))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    @Override
    public Observable<GenericResponse2> updateRecipients(String jwt, List<Notification> list) {
        // Ids are collected in list order. An empty list still sends a delete request with no ids,
        // and a null id is added as is.
        List<String> ids = new ArrayList<>(list.size());
        for (Notification notification : list) {
            ids.add(notification.getId());
        }
        return networkNotificationDataSource.deleteNotification(jwt, new DeleteNotificationRequest(ids))
                .map(it -> new GenericResponse2(it.getErrorCode(), it.getMessage()))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    @Override
    public Observable<Boolean> isRecipientValid(String jwt) {
        return networkNotificationDataSource.hasUnreadNotification(jwt)
                .map(it -> notificationMapper.hasUnreadNotifications(it))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }

    @Override
    public Observable<List<Notification>> listRecipients(String jwt, PageForm form) {
        // Page index and size come straight from the form, with no range checks here.
        return networkNotificationDataSource.getNotifications(jwt, form.getIndex(), form.getSize())
                .map(it -> notificationMapper.mapNotifications(it))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }
}
