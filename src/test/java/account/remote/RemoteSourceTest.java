/*
 * Drives FaqRemoteSource and AccountRepository against a MockWebServer whose URL is set as the
 * base-URL system property, queuing one canned reply per call and checking how each reply
 * surfaces. A reply with errorCode 0 yields the parsed body, a nonzero errorCode or HTTP 400
 * becomes a MessageException carrying the body's message, HTTP 401 becomes TokenExpiredException
 * and publishes one HttpErrorEvent, and a connection dropped at start fails with the shared
 * SentinelException. The JWT saved in AppPreferences is expected in the Authorization header, so
 * it is saved before the call.
 */
package account.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.preferences.AppPreferences;
import app.domain.error.MessageException;
import app.domain.error.SentinelException;
import app.domain.error.TokenExpiredException;
import app.network.RetrofitProvider;
import app.network.auth.HttpErrorEvent;
import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sg.com.talbera.data.model.request.AppleTokenRequest;
import sg.com.talbera.data.model.response.FaqResponse;

/** How a remote source turns the backend's HTTP results into a body or the app's errors. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSourceTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server and queued
     * replies cannot leak between tests.
     */
    private final MockWebServer server = new MockWebServer();
    private AppPreferences preferences;

    @Before
    public void startServer() throws Exception {
        server.start();
        // server.url("/") is the server root, so the recorded paths checked below ("/Faq",
        // "/Apple/token") are relative to it.
        System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, server.url("/").toString());
        preferences = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(RetrofitProvider.BASE_URL_PROPERTY);
        server.shutdown();
    }

    private FaqRemoteSource faq() {
        Context context = RuntimeEnvironment.getApplication();
        // The source is built on the same preferences the tests write the JWT into.
        return new FaqRemoteSource(preferences, context);
    }

    @Test
    public void errorCodeZeroGivesTheBodyFetchedWithTheSessionToken() throws Exception {
        // The stored value already includes the "Bearer " prefix, and the header is expected to
        // equal it exactly, so the source sends it as stored.
        preferences.saveJwt("Bearer jwt-1");
        server.enqueue(new MockResponse().setBody(
                "{\"errorCode\":0,\"status\":\"success\",\"message\":\"ok\",\"data\":[{\"question\":\"Q\",\"answer\":\"A\"}]}"));

        FaqResponse response = faq().fetchFaq().blockingFirst();

        assertEquals("A", response.getData().get(0).getAnswer());
        // takeRequest returns the first recorded request, the one fetchFaq made.
        RecordedRequest request = server.takeRequest();
        assertEquals("/Faq", request.getPath());
        assertEquals("Bearer jwt-1", request.getHeader("Authorization"));
    }

    @Test
    public void refusalsCarryTheServersMessage() {
        // Replies are consumed in order: the first call gets errorCode 3 with HTTP 200, the second
        // gets HTTP 400 with errorCode 1; both must surface the body's message text.
        server.enqueue(new MockResponse().setBody("{\"errorCode\":3,\"status\":\"failed\",\"message\":\"No such member\"}"));
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"errorCode\":1,\"status\":\"failed\",\"message\":\"Bad request\"}"));

        TestObserver<FaqResponse> refused = faq().fetchFaq().test();
        refused.awaitTerminalEvent();
        refused.assertError(error -> error instanceof MessageException && "No such member".equals(((MessageException) error).getErrorMessage()));
        TestObserver<FaqResponse> badRequest = faq().fetchFaq().test();
        badRequest.awaitTerminalEvent();
        badRequest.assertError(error -> error instanceof MessageException && "Bad request".equals(((MessageException) error).getErrorMessage()));
    }

    @Test
    public void unauthorisedIsAnExpiredTokenAndIsPublished() {
        // The event bus is subscribed before the call so the event published during it is
        // recorded.
        TestObserver<HttpErrorEvent.AuthEvent> events = HttpErrorEvent.INSTANCE.subscribe().test();
        server.enqueue(new MockResponse().setResponseCode(401));

        TestObserver<FaqResponse> observer = faq().fetchFaq().test();
        observer.awaitTerminalEvent();

        observer.assertError(TokenExpiredException.class);
        events.assertValueCount(1);
        // getErrorType carries the HTTP status, 401 here.
        assertEquals(401, events.values().get(0).getErrorType());
    }

    @Test
    public void droppedConnectionIsTheSentinel() {
        // DISCONNECT_AT_START closes the socket before any response, so there is no status or body
        // to map.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));

        TestObserver<FaqResponse> observer = faq().fetchFaq().test();
        observer.awaitTerminalEvent();

        // assertSame checks identity: the error must be the INSTANCE object itself, not an equal
        // copy.
        assertSame(SentinelException.INSTANCE, observer.errors().get(0));
    }

    @Test
    public void appleCodeIsExchangedUnderTheBaseUrl() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"access_token\":\"at\",\"expires_in\":\"3600\",\"id_token\":\"idt\",\"refresh_token\":\"rt\",\"token_type\":\"bearer\"}"));
        AccountRepository account = new AccountRepository(preferences, RuntimeEnvironment.getApplication());

        // The reply uses snake_case keys with expires_in as a string; reading "idt" back through
        // getIdToken shows id_token maps to that property.
        assertEquals("idt", account.loadAppleLogin(new AppleTokenRequest("client", "secret", "code-1")).blockingFirst().getIdToken());
        RecordedRequest request = server.takeRequest();
        assertEquals("/Apple/token", request.getPath());
        // The authorization code has to travel in the request body as a code= pair.
        assertTrue(request.getBody().readUtf8().contains("code=code-1"));
    }
}
