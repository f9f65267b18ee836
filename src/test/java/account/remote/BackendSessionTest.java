/*
 * Starts a local backend before each test, points the base-URL system property at it, then
 * resolves the remote sources from the application's own Koin registry, so they are built as the
 * app builds them. The test logs in through AccountRepository, sends the returned token as a
 * bearer header to AccountRepository2.getProfile, and expects an empty header to end in
 * TokenExpiredException. The property is set in the @Before step, so it is in place before any
 * source is resolved.
 */
package account.remote;

import static org.junit.Assert.assertEquals;

import app.domain.error.TokenExpiredException;
import app.network.RetrofitProvider;
import backend.Backend;
import io.reactivex.observers.TestObserver;
import kotlin.jvm.internal.Reflection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.instance.InstanceRegistry;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterListKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sg.com.talbera.data.model.request.LoginRequest;
import sg.com.talbera.data.model.response.LoginResponse;
import sg.com.talbera.data.model.response.ProfileResponse;

/** The remote sources reach the backend through the base-URL setting and carry the session it issues. */
@RunWith(RobolectricTestRunner.class)
public class BackendSessionTest {
    @Before
    public void startBackend() throws Exception {
        // Whatever URL Backend.start returns becomes the base URL the resolved sources call.
        System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, Backend.start(0));
    }

    @After
    public void stopBackend() {
        Backend.stop();
        // The property is cleared after the backend stops, so later tests in the same JVM do not
        // inherit a URL that no longer answers.
        System.clearProperty(RetrofitProvider.BASE_URL_PROPERTY);
    }

    /**
     * Builds a Koin lookup from an empty name string, a null third argument and an empty parameter
     * definition, so registry.resolve returns what the app's module binds for that class.
     */
    public static InstanceRequest request(Class<?> type) {
        return new InstanceRequest("", Reflection.getOrCreateKotlinClass(type), null, ParameterListKt.emptyParameterDefinition());
    }

    @Test
    public void aMemberLogsInAndReadsTheirProfileWithTheTokenWhileNoTokenIsRefused() {
        // as the app's own container builds them, on the base-URL setting
        InstanceRegistry registry = ComponentCallbacksExtKt.getKoin(RuntimeEnvironment.getApplication()).getInstanceRegistry();
        // blockingFirst waits for the first login reply; its token is reused for the profile call
        // below.
        LoginResponse login = registry.<AccountRepository>resolve(request(AccountRepository.class))
                .loadLogin(new LoginRequest("bob@example.com", "Bob12345", "", "", "android", "", "")).blockingFirst();
        AccountRepository2 members = registry.resolve(request(AccountRepository2.class));

        // The header is built as "Bearer " followed by the raw token from the login reply.
        ProfileResponse profile = members.getProfile("Bearer " + login.getData().getToken()).blockingFirst();

        assertEquals("Bob Lim", profile.getData().getName());
        assertEquals("8000000002", profile.getData().getIpc());
        // An empty Authorization header has to fail with TokenExpiredException rather than emit a
        // body; awaitTerminalEvent blocks until that error arrives.
        TestObserver<ProfileResponse> refused = members.getProfile("").test();
        refused.awaitTerminalEvent();
        refused.assertError(TokenExpiredException.class);
    }
}
