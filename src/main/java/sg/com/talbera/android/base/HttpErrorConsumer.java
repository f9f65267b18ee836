/*
 * Forwards each item from the HTTP error stream to BaseActivity after casting it to AuthEvent; any
 * other item type fails the cast.
 */
package sg.com.talbera.android.base;

import io.reactivex.functions.Consumer;

import app.network.auth.HttpErrorEvent;

public final class HttpErrorConsumer implements Consumer {
    public final BaseActivity activity;

    public HttpErrorConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity.dispatchHttpError(this.activity, (HttpErrorEvent.AuthEvent) obj);
    }
}
