/*
 * Maps four user intents from NotificationView onto NotificationUseCase calls and merges their
 * results into one stream of ItemsState2 that the view renders.
 */
package sg.com.talbera.android.feature.notification;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.usecase.NotificationUseCase;
import app.state.ItemsState2;

public final class NotificationPresenter extends MviBasePresenter<NotificationView, ItemsState2> {
    private final NotificationUseCase interactor;

    public NotificationPresenter(NotificationUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // flatMap lets overlapping requests run at once, so their states can reach render in any
        // order, not only the newest one.
        Observable refreshIntent = intent(NotificationView::refreshIntent).flatMap(it -> interactor.getNotifications());
        Observable loadMoreIntent = intent(NotificationView::loadMoreIntent).flatMap(it -> interactor.getNextNotifications());
        Observable readNotificationIntent = intent(NotificationView::readIntent).flatMap(it -> interactor.markAsRead(it));
        Observable deleteNotificationIntent = intent(NotificationView::deleteIntent)
                .flatMap(it -> interactor.updateNotificationSettings(it));
        // Mosby's subscribeViewState keeps the latest state and renders it again when the view
        // re-attaches.
        subscribeViewState(
                Observable.mergeArray(
                        refreshIntent,
                        loadMoreIntent,
                        readNotificationIntent,
                        deleteNotificationIntent
                ),
                NotificationView::render
        );
    }
}
