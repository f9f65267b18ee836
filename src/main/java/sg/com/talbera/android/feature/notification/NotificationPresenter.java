package sg.com.talbera.android.feature.notification;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.usecase.NotificationUseCase;
import app.state.ItemsState2;

/**
 * Pairs each view intent with the interactor call its lambda names and passes the results to
 * NotificationView.render.
 */
public final class NotificationPresenter extends MviBasePresenter<NotificationView, ItemsState2> {
    private final NotificationUseCase interactor;

    public NotificationPresenter(NotificationUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        Observable refreshIntent = g(NotificationView::refreshIntent).n(it -> interactor.fetchNotifications());
        Observable loadMoreIntent = g(NotificationView::loadMoreIntent).n(it -> interactor.loadMore());
        // The emitted value is passed to read and delete, while refresh and load more ignore it.
        Observable readNotificationIntent = g(NotificationView::readIntent).n(it -> interactor.read(it));
        Observable deleteNotificationIntent = g(NotificationView::deleteIntent)
                .n(it -> interactor.delete(it));
        i(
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
