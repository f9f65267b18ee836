/*
 * Declares Retrofit calls for the member's notifications: a paged list, an unread check, marking
 * one as seen by id and deleting through a request body. Each call takes the caller's
 * Authorization value.
 */
package app.network.api;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import sg.com.talbera.data.model.request.DeleteNotificationRequest;
import sg.com.talbera.data.model.response.GenericResponse;
import sg.com.talbera.data.model.response.HasUnreadNotificationResponse;
import sg.com.talbera.data.model.response.NotificationResponse;
import io.reactivex.Observable;

/**
 * Notification API endpoints.
 */
public interface NotificationApi {

    /**
     * Marking a notification as seen uses a GET, with the id in the query string.
     */
    @GET("Notification/seen")
    Observable<Response<GenericResponse>> markNotificationSeen(
            @Header("Authorization") String authorization,
            @Query("id") String id
    );

    @POST("Notification/delete")
    Observable<Response<GenericResponse>> deleteNotification(
            @Header("Authorization") String authorization,
            @Body DeleteNotificationRequest request
    );

    /**
     * The paging keys here are the camel-case pageIndex and pageSize. Retrofit sends the
     * annotation strings exactly as written, and because the values are primitive ints both keys
     * are always present.
     */
    @GET("Notification/getNotiList")
    Observable<Response<NotificationResponse>> getNotificationList(
            @Header("Authorization") String authorization,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    @GET("Notification/checkUnreadNoti")
    Observable<Response<HasUnreadNotificationResponse>> hasUnreadNotification(
            @Header("Authorization") String authorization
    );
}
