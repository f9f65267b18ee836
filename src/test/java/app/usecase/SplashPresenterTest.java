/*
 * Tests SplashPresenter's start-up routing, push token registration and settings refresh against a
 * SettingsApi fake that logs its side-effect calls to a shared StringBuilder. loadSplashState
 * emits Idle and then a route chosen from isPinned and the token: a first launch triggers the
 * logged setup calls and goes to Started, while later launches go to Refreshing with a session and
 * Empty without one. resumeSession only registers the push token when a session exists and still
 * ends in Resume if that request errors.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

import api.response.AppSettingsResponse;
import api.response.GenericResponse2;
import app.profile.api.SettingsApi;
import app.profile.api.UserApi;
import app.state.LoadState;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Where the launcher sends a person, and the start-up calls behind it (jobs 1, 5, 51). */
public class SplashPresenterTest {

    /**
     * Empty means no session; tests set jwt-1 for a signed-in user.
     */
    private String jwt = "";
    /**
     * Answered by isPinned, which decides whether the first-launch route is taken.
     */
    private boolean firstLaunch;
    /**
     * When true, getStatusByKey fails with an IOException as if offline.
     */
    private boolean registrationFails;
    private final StringBuilder calls = new StringBuilder();

    private final SplashPresenter useCase = new SplashPresenter(
            Fake.of(UserApi.class, new Object() {
                String getAccessToken() {
                    return jwt;
                }
            }),
            Fake.of(SettingsApi.class, new Object() {
                Observable<Boolean> isPinned() {
                    return Observable.just(firstLaunch);
                }

                boolean setAutoRenew(boolean fromSplash) {
                    calls.append("fromSplash=").append(fromSplash).append(' ');
                    return true;
                }

                Observable<Boolean> isHidden() {
                    calls.append("firstLaunchDone ");
                    return Observable.just(true);
                }

                Observable<Boolean> enableTracking(boolean showBanner) {
                    calls.append("showBanner=").append(showBanner).append(' ');
                    return Observable.just(true);
                }

                // Its value is what getStatusByKey receives as its second argument in the register
                // log.
                String getLanguage() {
                    return "fcm-token";
                }

                Observable<GenericResponse2> getStatusByKey(String jwt, String token) {
                    calls.append("register ").append(jwt).append(' ').append(token);
                    // The error is emitted through the stream rather than thrown, so the presenter
                    // has to recover from it to reach Resume.
                    return registrationFails ? Observable.error(new IOException("offline")) : Observable.just(new GenericResponse2(0, null));
                }

                Observable<AppSettingsResponse> getSchedule() {
                    return Observable.just(new AppSettingsResponse("", "", "", "", "", null));
                }
            }),
            Schedulers::trampoline, Schedulers::trampoline);

    /**
     * Every route starts with Idle; the second state is the destination.
     */
    private LoadState route() {
        List<LoadState> states = useCase.loadSplashState().toList().blockingGet();
        assertSame(LoadState.Idle.INSTANCE, states.get(0));
        return states.get(1);
    }

    @Test
    public void theFirstLaunchGoesToTheTutorialThenALoginOrTheMainScreenByTheSession() {
        firstLaunch = true;
        jwt = "jwt-1";
        assertSame(LoadState.Started.INSTANCE, route());
        // The first launch runs three steps in this order: setAutoRenew(true), then isHidden, then
        // enableTracking(true).
        assertEquals("fromSplash=true firstLaunchDone showBanner=true ", calls.toString());

        firstLaunch = false;
        // Not a first launch: with a token the route is Refreshing, and without one it is Empty.
        assertSame(LoadState.Refreshing.INSTANCE, route());
        jwt = "";
        assertSame(LoadState.Empty.INSTANCE, route());
    }

    @Test
    public void thePushTokenIsRegisteredForASessionAndTheAppResumesEvenIfThatFails() {
        // Without a session Resume is the only state and nothing is logged, so no registration was
        // attempted.
        assertEquals(List.of(LoadState.Resume.INSTANCE), useCase.resumeSession().toList().blockingGet());
        assertEquals("", calls.toString());

        jwt = "jwt-1";
        registrationFails = true;
        // With a session the register call goes out with the token and the value getLanguage
        // returns, and Resume still arrives as the second state after the error.
        assertSame(LoadState.Resume.INSTANCE, useCase.resumeSession().toList().blockingGet().get(1));
        assertEquals("register jwt-1 fcm-token", calls.toString());
    }

    @Test
    public void refreshedSettingsLetTheRouteGoAhead() {
        // The settings response from getSchedule leads to Ready as the second state.
        assertTrue(useCase.loadSettings().toList().blockingGet().get(1) instanceof LoadState.Ready);
    }
}
