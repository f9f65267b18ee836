/*
 * Drives the Account tab of MainActivity for two signed-in members. The first member checks that
 * each menu entry starts the expected activity, with the stored card id where one is passed. It
 * also checks that an edit-profile result message is shown, that the add-card sheet appears, and
 * that a confirmed logout starts login, finishes the main screen and replaces the access token.
 * The second member is marked verified first, sees no add-card tip, and cancels logout, keeping
 * both the activity and the token. accountTab prepares the session before MainActivity opens, and
 * opens turns each started intent into one comparable string.
 */
package sg.com.talbera.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.profile.api.UserApi;
import model.UserState;
import sg.com.talbera.android.R;
import sg.com.talbera.android.addcard.AddCardBottomSheetDialog;
import sg.com.talbera.android.feature.accountHistory.AccountHistoryActivity;
import sg.com.talbera.android.feature.appSettings.AppSettingsActivity;
import sg.com.talbera.android.feature.changePassword.ChangePasswordActivity;
import sg.com.talbera.android.feature.creditCard.CreditCardActivity;
import sg.com.talbera.android.feature.editProfile.EditProfileActivity;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.myWallet.MyWalletActivity;
import sg.com.talbera.android.feature.qrLogin.QrLoginActivity;
import sg.com.talbera.android.feature.referFriend.ReferAFriendActivity;
import sg.com.talbera.android.feature.transactionHistory.TransactionHistoryActivity;

/** Job 34: the Account tab: the member, the menu, the one-time tip, and logging out. */
public class AccountTest extends AccountTabTest {

    /**
     * Master data and sign-in are set before MainActivity is opened, so the screen starts for a
     * signed-in member. The Account tab is chosen only once Home's card is shown.
     */
    private MainActivity accountTab(String email, String password) {
        masterData();
        signIn(email, password);
        MainActivity main = open(MainActivity.class);
        // a member lands on Home, which stores the card it shows; the Account tab reads that card
        await("Home's card", () -> main.findViewById(R.id.cardPoints).isShown());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navAccount);
        return main;
    }

    /**
     * Clicks an entry and reduces the started intent to its class name, followed by a space and
     * the "cardId" extra only when that extra exists. For example, My Wallet gives
     * "…MyWalletActivity 8000000002", while Change Password gives the bare class name.
     */
    private String opens(MainActivity main, int entry) {
        click(main, entry);
        Intent next = nextStarted();
        return next.getComponent().getClassName() + (next.hasExtra("cardId") ? " " + next.getStringExtra("cardId") : "");
    }

    @Test
    public void theAccountTabShowsTheMemberItsMenuAndLogsOut() {
        MainActivity main = accountTab("bob@example.com", "Bob12345");
        // Both the member's name and the add-card tip must be on screen. The second test, with the
        // user marked verified, expects the tip not to show.
        awaitWhileTimePasses("the member and the tip", () -> shows(main, "Bob Lim") && shows(main, app.getString(R.string.tip_add_card)));
        assertTrue(get(UserState.class).isLoggedIn());

        assertEquals(EditProfileActivity.class.getName(), opens(main, R.id.tvEditProfile));
        // Edit Profile is started for a result, so its recorded request is taken from the shadow.
        // A RESULT_OK carrying a "message" extra is then delivered back, and the tab must show
        // that text.
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("message", "Your profile has been updated."));
        assertTrue(shows(main, "Your profile has been updated."));
        // Only My Wallet and Account History carry the id of the card Home stored; the later
        // entries must carry no cardId extra.
        assertEquals(MyWalletActivity.class.getName() + " 8000000002", opens(main, R.id.tvMyWallet));
        assertEquals(AccountHistoryActivity.class.getName() + " 8000000002", opens(main, R.id.tvAccountHistory));
        assertEquals(TransactionHistoryActivity.class.getName(), opens(main, R.id.tvTransactionHistory));
        assertEquals(CreditCardActivity.class.getName(), opens(main, R.id.tvCreditCards));
        assertEquals(ChangePasswordActivity.class.getName(), opens(main, R.id.tvChangePassword));
        assertEquals(AppSettingsActivity.class.getName(), opens(main, R.id.tvAppSettings));
        assertEquals(ReferAFriendActivity.class.getName(), opens(main, R.id.tvReferAFriend));
        // Camera permission is granted before the QR entry is tapped, and QrLoginActivity is then
        // expected to start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(QrLoginActivity.class.getName(), opens(main, R.id.tvQrScanner));
        // Add Card starts no activity; it must show a fragment tagged "AddCardDialog" of the
        // add-card sheet type.
        click(main, R.id.tvAddCard);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("AddCardDialog") instanceof AddCardBottomSheetDialog);

        // The token is read before logout so the last assertion can prove that the confirmed
        // logout replaced it.
        String session = get(UserApi.class).getAccessToken();
        click(main, R.id.tvLogout);
        answerDialog(true);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(session.equals(get(UserApi.class).getAccessToken()));
    }

    @Test
    public void theTipIsShownOnceAndCancellingTheLogoutStays() {
        get(UserState.class).setVerified(true);
        MainActivity main = accountTab("alice@example.com", "Alice1234");
        awaitWhileTimePasses("the member", () -> shows(main, "Alice Tan"));
        assertFalse(shows(main, app.getString(R.string.tip_add_card)));

        // Answering the logout dialog with false must leave both the activity and the access token
        // as they were.
        String session = get(UserApi.class).getAccessToken();
        click(main, R.id.tvLogout);
        answerDialog(false);
        assertFalse(main.isFinishing());
        assertEquals(session, get(UserApi.class).getAccessToken());
    }
}
