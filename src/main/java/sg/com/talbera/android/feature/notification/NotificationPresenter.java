package sg.com.talbera.android.feature.notification;

import g.g.a.g.c;

import i.b.e_2;

import app.usecase.NotificationUseCase;
import app.state.ItemsState2;

/**
 * Pairs each view intent with the interactor call its lambda names and passes the results to
 * NotificationView.render.
 */
public final class NotificationPresenter extends c<NotificationView, ItemsState2> {
    private final NotificationUseCase interactor;

    public NotificationPresenter(NotificationUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        e_2 refreshIntent = g(NotificationView::refreshIntent).n(it -> interactor.fetchNotifications());
        e_2 loadMoreIntent = g(NotificationView::loadMoreIntent).n(it -> interactor.loadMore());
        // The emitted value is passed to read and delete, while refresh and load more ignore it.
        e_2 readNotificationIntent = g(NotificationView::readIntent).n(it -> interactor.read(it));
        e_2 deleteNotificationIntent = g(NotificationView::deleteIntent)
                .n(it -> interactor.delete(it));
        i(
                e_2.x(
                        refreshIntent,
                        loadMoreIntent,
                        readNotificationIntent,
                        deleteNotificationIntent
                ),
                NotificationView::render
        );
    }
}
