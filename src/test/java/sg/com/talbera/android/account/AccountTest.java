package sg.com.talbera.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.profile.api.SettingsApi;
import app.profile.api.UserApi;
import io.reactivex.schedulers.Schedulers;
import model.UserState;
import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.accountHistory.AccountHistoryActivity;
import sg.com.talbera.android.feature.appSettings.AppSettingsActivity;
import sg.com.talbera.android.feature.changePassword.ChangePasswordActivity;
import sg.com.talbera.android.feature.creditCard.CreditCardActivity;
import sg.com.talbera.android.feature.editProfile.EditProfileActivity;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.myWallet.MyWalletActivity;
import sg.com.talbera.android.feature.referFriend.ReferAFriendActivity;
import sg.com.talbera.android.feature.transactionHistory.TransactionHistoryActivity;

/** Job 34: the Account tab: the member, the menu, the one-time tip, and logging out. */
public class AccountTest extends AppTest {

    private MainActivity accountTab(String email, String password) {
        // The master data the splash screen stores before Main opens.
        get(SettingsApi.class).getSchedule().subscribeOn(Schedulers.io()).blockingFirst();
        signIn(email, password);
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navAccount);
        return main;
    }

    private String opens(MainActivity main, int entry) {
        click(main, entry);
        Intent next = nextStarted();
        return next.getComponent().getClassName() + (next.hasExtra("cardId") ? " " + next.getStringExtra("cardId") : "");
    }

    @Test
    public void theAccountTabShowsTheMemberItsMenuAndLogsOut() {
        MainActivity main = accountTab("alice@example.com", "Alice1234");
        awaitWhileTimePasses("the member and the tip", () -> shows(main, "Alice Tan") && shows(main, app.getString(R.string.tip_add_card)));
        assertTrue(get(UserState.class).isLoggedIn());

        assertEquals(EditProfileActivity.class.getName(), opens(main, R.id.tvEditProfile));
        assertEquals(MyWalletActivity.class.getName() + " 8000000001", opens(main, R.id.tvMyWallet));
        assertEquals(AccountHistoryActivity.class.getName() + " 8000000001", opens(main, R.id.tvAccountHistory));
        assertEquals(TransactionHistoryActivity.class.getName(), opens(main, R.id.tvTransactionHistory));
        assertEquals(CreditCardActivity.class.getName(), opens(main, R.id.tvCreditCards));
        assertEquals(ChangePasswordActivity.class.getName(), opens(main, R.id.tvChangePassword));
        assertEquals(AppSettingsActivity.class.getName(), opens(main, R.id.tvAppSettings));
        assertEquals(ReferAFriendActivity.class.getName(), opens(main, R.id.tvReferAFriend));

        String session = get(UserApi.class).getAccessToken();
        click(main, R.id.tvLogout);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(session.equals(get(UserApi.class).getAccessToken()));
    }
}
