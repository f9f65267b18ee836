package sg.com.talbera.android.feature.notification;

import g.g.a.h.b;

import i.b.e_2;

import java.util.List;

import app.model.Notification;
import app.state.ItemsState2;

public interface NotificationView extends b {

    e_2<String> refreshIntent();

    e_2<String> loadMoreIntent();

    e_2<String> readIntent();

    /**
     * Emits the whole selection together as one list.
     */
    e_2<List<Notification>> deleteIntent();

    void render(ItemsState2 itemsState);
}
