package sg.com.talbera.android.base;

import i.b.q.c;

import app.network.auth.HttpErrorEvent;

/**
 * Receives events from the HttpErrorEvent subscription in BaseActivity.onCreate. Any object that
 * is not an HttpErrorEvent.AuthEvent fails the cast.
 */
public final class HttpErrorConsumer implements c {
    public final BaseActivity activity;

    public HttpErrorConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void a(Object obj) {
        BaseActivity.dispatchHttpError(this.activity, (HttpErrorEvent.AuthEvent) obj);
        throw null;
    }
}
