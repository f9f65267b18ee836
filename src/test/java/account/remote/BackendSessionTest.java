package account.remote;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.data.preferences.AppPreferences;
import app.domain.error.TokenExpiredException;
import app.network.RetrofitProvider;
import backend.Backend;
import io.reactivex.observers.TestObserver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, Backend.start(0));
    }

    @After
    public void stopBackend() {
        Backend.stop();
        System.clearProperty(RetrofitProvider.BASE_URL_PROPERTY);
    }

    @Test
    public void aMemberLogsInAndReadsTheirProfileWithTheTokenWhileNoTokenIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences userState = new AppPreferences(context);
        // built as the app's DI factories build them: the shared UserState and the application context
        LoginResponse login = new AccountRepository(userState, context)
                .loadLogin(new LoginRequest("bob@example.com", "Bob12345", "", "", "android", "", "")).blockingFirst();
        AccountRepository2 members = new AccountRepository2(userState, context);

        ProfileResponse profile = members.getProfile("Bearer " + login.getData().getToken()).blockingFirst();

        assertEquals("Bob Lim", profile.getData().getName());
        assertEquals("8000000002", profile.getData().getIpc());
        TestObserver<ProfileResponse> refused = members.getProfile("").test();
        refused.awaitTerminalEvent();
        refused.assertError(TokenExpiredException.class);
    }
}
