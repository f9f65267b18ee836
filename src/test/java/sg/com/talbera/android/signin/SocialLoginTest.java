/*
 * Covers Google, Facebook and Apple sign-in. The Google and Facebook helpers from SignInTest set
 * system properties the login reads, press the button and feed back an OK result. Apple is driven
 * through appleRedirects and appleNavigates. Each test checks the next started screen: Main with a
 * session for a linked account, the link screen when a Google email matches a member, or
 * SocialNotFoundLink for an unknown Facebook token. On SocialNotFoundLink the email then routes to
 * the password step, migration or sign-up, and a link goes to the card screen.
 */
package sg.com.talbera.android.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.SessionManager;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.loginPassword.LoginPasswordActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.onBoardIpc.OnBoardIpcActivity;
import sg.com.talbera.android.feature.onBoardLinkSocialAccount.OnBoardLinkSocialAccountActivity;
import sg.com.talbera.android.feature.onBoardMigrateUser.OnBoardMigrateUserActivity;
import sg.com.talbera.android.feature.signUp.SignUpActivity;
import sg.com.talbera.android.feature.socialNotFoundLink.SocialNotFoundLinkActivity;

/** Jobs 12-14: Google, Facebook and Apple sign-in, linking a social login, and a social account not found. */
public class SocialLoginTest extends SignInTest {

    @Test
    public void googleSignsInTheMemberItIsLinkedTo() {
        // This token is a plain string, unlike the JWT built further down, and its account is
        // already linked, so the member goes straight to Main.
        signInWithGoogle("bob@gmail.example", "google.bob.0001");

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SessionManager.isLoggedIn(app));
    }

    @Test
    public void appleSignInExchangesTheRedirectsCodeAndLogsInByTheTokensSubject() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btnApple);
        // The login takes the code parameter from this redirect; the test name says it exchanges
        // the code and finds the member by the returned token's subject.
        appleRedirects("code=apple-code-alice&client_secret=secret");

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SessionManager.isLoggedIn(app));
    }

    @Test
    public void appleSignInTakesOnlyItsOwnRedirectAndLetsApplesPagesLoad() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btnApple);

        // appleNavigates reports whether the login takes the URL over. Apple's own pages are left
        // to load, while the callback URL is taken; with this callback no screen starts and no
        // session exists.
        assertFalse(appleNavigates("https://appleid.apple.com/auth/authorize/two-factor"));
        assertTrue(appleNavigates("https://api.store.example/v3/Apple/callbackapple?code=apple-code-alice&state=another"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(SessionManager.isLoggedIn(app));
    }

    @Test
    public void aGoogleLoginWhoseEmailHasAnAccountIsLinkedToIt() {
        // The JWT names a Google subject and alice's email, so the login can match the Google
        // account to her existing account by email.
        String token = googleIdToken("google.alice.0009", "alice@example.com");
        LoginActivity login = signInWithGoogle("alice@example.com", token);
        Intent linkIntent = nextStarted();
        assertEquals(OnBoardLinkSocialAccountActivity.class.getName(), linkIntent.getComponent().getClassName());
        OnBoardLinkSocialAccountActivity link = open(linkIntent, OnBoardLinkSocialAccountActivity.class);
        click(link, R.id.btnLinkAccount);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SessionManager.isLoggedIn(app));
        // Finishing the first login and clearing the pending account properties lets a second
        // Google sign-in start clean. It now goes straight to Main, which shows the link was kept.
        login.finish();
        forgetPendingAccounts();
        signInWithGoogle("alice@example.com", token);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anUnknownSocialAccountFindsTheMembersAccountByEmail() {
        LoginActivity[] login = new LoginActivity[1];
        SocialNotFoundLinkActivity notFound = notFoundWithFacebook(login);
        // The token and provider reach SocialNotFoundLink as extras, so the screens after it can
        // still link the social account.
        assertEquals("fb-new-0001", notFound.getIntent().getStringExtra("token"));
        assertEquals("Facebook", notFound.getIntent().getStringExtra("loginProvider"));
        type(notFound, R.id.etEmail, "alice@example.com");
        clickSubmit(notFound);

        // A known email finishes this screen with a result instead of starting another screen.
        // Handing that result back to the login starts the password step with the email.
        await("the found account to go back to the login", notFound::isFinishing);
        returnResult(login[0], notFound);
        Intent password = nextStarted();
        assertEquals(LoginPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals("alice@example.com", password.getStringExtra("email"));
    }

    @Test
    public void anUnknownSocialAccountGoesOnToMigrateSignUpOrACard() {
        SocialNotFoundLinkActivity notFound = notFoundWithFacebook(new LoginActivity[1]);
        type(notFound, R.id.etEmail, "carol@example.com");
        clickSubmit(notFound);
        Intent migrate = nextStarted();
        assertEquals(OnBoardMigrateUserActivity.class.getName(), migrate.getComponent().getClassName());
        assertEquals("carol@example.com", migrate.getStringExtra("email"));
        assertEquals("fb-new-0001", migrate.getStringExtra("token"));

        // The screen stays open after starting migration, so it is reused here: an email with no
        // account goes to sign-up and carries the provider.
        type(notFound, R.id.etEmail, "newcomer@example.com");
        clickSubmit(notFound);
        Intent signUp = nextStarted();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("newcomer@example.com", signUp.getStringExtra("email"));
        assertEquals("Facebook", signUp.getStringExtra("loginProvider"));

        // The card link skips the email and goes to OnBoardIpc, still carrying the token.
        click(notFound, R.id.tvLinkIpc);
        Intent card = nextStarted();
        assertEquals(OnBoardIpcActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("fb-new-0001", card.getStringExtra("token"));
    }
}
