/*
 * Converts notification responses into Notification models and reduces the unread-status response
 * to a plain boolean. Missing lists, strings and flags are replaced with empty lists, "" or false,
 * so callers never receive null from these methods. The class keeps no state.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.format.DateFormatter;
import app.model.Notification;

import sg.com.talbera.data.model.response.HasUnreadNotificationDataResponse;
import sg.com.talbera.data.model.response.HasUnreadNotificationResponse;
import sg.com.talbera.data.model.response.NotificationDataResponse;
import sg.com.talbera.data.model.response.NotificationResponse;

public final class NotificationMapper {
    /**
     * Throws when the formatter is null. Nothing is stored from it.
     */
    public NotificationMapper(DateFormatter dateUtils) {
        Intrinsics.checkNotNullParameter(dateUtils, "dateUtils");
    }

    /**
     * A null data list gives an empty list. The id, title, date, content and read flag are copied
     * directly, while image, detail content and web URL fall back to "" when missing.
     */
    public final List<Notification> mapNotifications(NotificationResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList<Notification> list = new ArrayList<>();

        List<NotificationDataResponse> items = response.getData();
        if (items != null) {
            for (NotificationDataResponse item : items) {
                String image;
                String id = item.getId();
                String title = item.getTitle();
                String date = item.getDate();
                String content = item.getContent();
                boolean isRead = item.isRead();
                String itemImage = item.getImage();

                if (itemImage == null) {
                    image = "";
                } else {
                    image = itemImage;
                }

                String detailContent = item.getDetailContent();
                String detail;

                if (detailContent == null) {
                    detail = "";
                } else {
                    detail = detailContent;
                }

                String webUrl = item.getWebUrl();

                if (webUrl == null) {
                    webUrl = "";
                }

                // 384, null: default-argument mask for the remaining fields
                list.add(new Notification(id, title, date, content, isRead,
                        image, detail, false, false,
                        webUrl, 384, null));
            }
        }

        return list;
    }

    /**
     * Returns false when the data block is absent or its flag is null. Otherwise the boxed flag is
     * unboxed and returned, so true comes back only when the server sent true.
     */
    public final boolean hasUnreadNotifications(HasUnreadNotificationResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");

        HasUnreadNotificationDataResponse data = response.getData();
        if (data != null) {
            Boolean hasUnread = data.getHasUnread();
            if (null != hasUnread)
                return hasUnread;
        }
        return false;
    }
}
