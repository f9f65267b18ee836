/*
 * Exercises HomePresenter against fakes for the tag, user, settings and team APIs plus real
 * AppPreferences backed by the Robolectric application. Each fake answers from a mutable field:
 * jwt decides whether a session exists, home is the response loadHome receives, fromSplash is read
 * by isEnabled and overwritten by setAutoRenew, and saved records the user handed to
 * isTierAllowed. The tests read the second emitted state to see which HomeState2 the presenter
 * chose, and show that the came-from-splash flag and the notification flag in prefs only count on
 * the first load.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.response.CardListResponse2;
import api.response.HomeResponse2;
import app.data.preferences.AppPreferences;
import app.model.Account;
import app.model.Home;
import app.model.MemberCard;
import app.model.User;
import app.profile.api.ProfileService;
import app.profile.api.SettingsApi;
import app.profile.api.TagApi;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.state.HomeState2;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The home dashboard's data: guest view, member home, server notices and the card list (job 26). */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    /**
     * Real preferences need an Android context, which is why the class runs under
     * RobolectricTestRunner; loadCardList reads the pending notification flag from here.
     */
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    /**
     * A single INSIDER card; the tests compare by identity to show the list reaches the state
     * unchanged.
     */
    private final List<MemberCard> cards = Collections.singletonList(
            new MemberCard("c1", "A Member", "club", "INSIDER", 1, "", "31/12/2025", "", "", "#000000", false, true));
    /**
     * Any non-empty token counts as a session; the guest test clears it.
     */
    private String jwt = "jwt-2";
    /**
     * Null until a test builds a response, so only tests that set it load the home with a session.
     */
    private HomeResponse2 home;
    /**
     * Starts true, so the first home load reports enabled; setAutoRenew lets the presenter change
     * it for later loads.
     */
    private boolean fromSplash = true;
    /**
     * Stays null unless the presenter hands a user to isTierAllowed, which lets the code 100 test
     * prove nothing was saved.
     */
    private User saved;

    private final HomePresenter useCase = new HomePresenter(
            Fake.of(TagApi.class, new Object() {
                // Returns whatever home currently holds, so each test sets the response code and
                // message it wants before loading.
                Observable<HomeResponse2> getRatings(String token) {
                    return Observable.just(home);
                }

                // Always answers code 0 with the shared cards list, so only the session and the
                // notification flag change the card list outcome.
                Observable<CardListResponse2> getLabel(String token) {
                    return Observable.just(new CardListResponse2(0, null, cards));
                }
            }),
            prefs,
            Fake.of(UserApi.class, new Object() {
                String getAccessToken() {
                    return jwt;
                }
            }),
            Fake.of(SettingsApi.class, new Object() {
                String getTimeZone() {
                    return "gift-banner.png";
                }

                boolean isEnabled() {
                    return fromSplash;
                }

                // Storing the value here is what lets the reload in the member test see false
                // after the first load saw true.
                boolean setAutoRenew(boolean value) {
                    fromSplash = value;
                    return true;
                }
            }),
            Fake.of(TeamApi.class, new Object() {
                // Records the user and answers true; the member test checks it receives the exact
                // user object from the response.
                Observable<Boolean> isTierAllowed(User user) {
                    saved = user;
                    return Observable.just(true);
                }
            }),
            Fake.of(ProfileService.class, new Object()),
            Schedulers::trampoline, Schedulers::trampoline);

    /**
     * The account and the user share the given card number; every other field takes a fixed value.
     */
    private static Home home(String ipc) {
        return new Home("", "", new Account(ipc, 1, 1250, 10, 0, 0, "", "", false, false, false, false, "", "", "", ""),
                new User(ipc, "a@b.sg", "A", "91234567", "01/01/1990", "F", 1, "", "", "", "", false, false, false, false, "", "", ""));
    }

    @Test
    public void withoutASessionTheGuestViewShowsAndNothingIsFetched() {
        // With an empty token both loads emit Idle alone and no other state.
        jwt = "";
        assertEquals(List.of(HomeState2.Idle.INSTANCE), useCase.loadHome().toList().blockingGet());
        assertEquals(List.of(HomeState2.Idle.INSTANCE), useCase.loadCardList().toList().blockingGet());
    }

    @Test
    public void aMembersHomeIsSavedAndShownOnceWithTheCameFromSplashFlag() {
        home = new HomeResponse2(0, null, home("8001"));
        // Index 1 is used because a first state always comes before the loaded one in this flow.
        HomeState2.HomeLoaded loaded = (HomeState2.HomeLoaded) useCase.loadHome().toList().blockingGet().get(1);
        assertSame(home.getHome(), loaded.getHome());
        assertTrue(loaded.getEnabled());
        assertSame(home.getHome().getUser(), saved);
        // The reload reports false because fromSplash, which isEnabled reports, can only have
        // changed through setAutoRenew during the first load.
        assertFalse(((HomeState2.HomeLoaded) useCase.reloadHome().toList().blockingGet().get(1)).getEnabled());
    }

    @Test
    public void code100ShowsTheServerNoticeWithoutSavingTheUser() {
        // Response code 100 with a message yields HomeWithMessage instead of HomeLoaded.
        home = new HomeResponse2(100, "Membership expiring soon", home("8001"));
        HomeState2.HomeWithMessage notice = (HomeState2.HomeWithMessage) useCase.loadHome().toList().blockingGet().get(1);
        assertEquals("Membership expiring soon", notice.getMessage());
        // The banner image is the string the settings fake returns from getTimeZone.
        assertEquals("gift-banner.png", notice.getBannerImage());
        assertNull(saved);
    }

    @Test
    public void theCardListCarriesTheFirstLoginFlagOnce() {
        // The pending flag set here shows as expanded on the first card list and is cleared by
        // that load, so the second list is not expanded.
        prefs.setNotificationPending(true);
        HomeState2.MemberCards first = (HomeState2.MemberCards) useCase.loadCardList().toList().blockingGet().get(1);
        assertSame(cards, first.getMemberCards());
        assertTrue(first.getExpanded());
        assertFalse(((HomeState2.MemberCards) useCase.loadCardList().toList().blockingGet().get(1)).getExpanded());
    }
}
