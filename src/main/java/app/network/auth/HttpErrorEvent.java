package app.network.auth;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The process-wide stream of HTTP errors that every screen must answer alike: the remote sources
 * post a 401 here, and BaseActivity subscribes to it.
 */
public final class HttpErrorEvent {
    public static final HttpErrorEvent INSTANCE = new HttpErrorEvent();

    private final Subject<AuthEvent> events = PublishSubject.<AuthEvent>create().toSerialized();

    private HttpErrorEvent() {
    }

    public Observable<AuthEvent> subscribe() {
        return events;
    }

    public void post(AuthEvent event) {
        events.onNext(event);
    }

    /** An HTTP error; errorType is the status code, 401 when the session token is refused. */
    public static final class AuthEvent {
        private final int errorType;

        public AuthEvent(int errorType) {
            this.errorType = errorType;
        }

        public int getErrorType() {
            return errorType;
        }
    }
}
