/*
 * View contract for the notification screen: refresh, load-more and read intents emit Strings,
 * delete emits a list of notifications, and render shows each resulting state.
 */
package sg.com.talbera.android.feature.notification;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

import app.model.Notification;
import app.state.ItemsState2;

public interface NotificationView extends MvpView {

    Observable<String> refreshIntent();

    Observable<String> loadMoreIntent();

    Observable<String> readIntent();

    Observable<List<Notification>> deleteIntent();

    void render(ItemsState2 itemsState);
}
