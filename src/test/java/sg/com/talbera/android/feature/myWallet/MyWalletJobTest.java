/*
 * Checks the wallet opened from the member card shown on Home and the voucher detail pager it
 * leads to. The card chosen in Home's card pager travels to MyWalletActivity as the cardId extra,
 * and the wallet shows that card's contents. A voucher row starts
 * MyVoucherDetailContainerActivity, which is built here through an ActivityController so it can be
 * recreated as on rotation.
 */
package sg.com.talbera.android.feature.myWallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sg.com.talbera.android.MemberTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.myVoucherDetail.MyVoucherDetailContainerActivity;

/** Job 30: the wallet of the card shown on Home, and the voucher detail pager. */
public class MyWalletJobTest extends MemberTest {

    @Test
    public void theWalletListsRebatesCreditsAndVouchersAndAVoucherOpensItsDetailPager() {
        MainActivity main = home("bob@example.com", "Bob12345");
        click(main, R.id.seeMyWallet);
        MyWalletActivity wallet = open(nextStarted(), MyWalletActivity.class);
        await("the wallet", () -> shows(wallet, "$100.00"));

        for (String text : new String[] {"My wallet", "$25", "$10", "$5", "Expiring on 31/12/2030", "2 x"}) {
            assertTrue(text, shows(wallet, text));
        }
        clickRow(wallet.findViewById(R.id.wallet_list), "2 x");
        Intent detail = nextStarted();
        assertEquals(MyVoucherDetailContainerActivity.class.getName(), detail.getComponent().getClassName());
        // Built with buildActivity rather than open, so the controller can recreate the activity
        // later.
        ActivityController<MyVoucherDetailContainerActivity> screen = opened(Robolectric.buildActivity(MyVoucherDetailContainerActivity.class, detail).setup());
        assertTrue(shows(screen.get(), "EGV100002"));
        // The 2 x row opens on the first of its two vouchers.
        assertTrue(shows(screen.get(), "1 of 2"));
        assertTrue(shows(screen.get(), "01/09/2030"));

        screen.recreate(); // turning the phone makes the pages again
        // Idling lets the recreated pager rebuild its pages before the same voucher and position
        // are checked again.
        idle();
        assertTrue(shows(screen.get(), "EGV100002"));
        assertTrue(shows(screen.get(), "1 of 2"));
    }

    @Test
    public void theWalletFollowsTheCardChosenOnHomeAndAnEmptyOneSaysSo() {
        MainActivity main = home("bob@example.com", "Bob12345");
        ((ViewPager2) main.findViewById(R.id.memberCardViewPager)).setCurrentItem(1, false);
        idle();
        click(main, R.id.seeMyWallet);
        Intent opened = nextStarted();
        // The extra carries the second card's number rather than the first.
        assertEquals("8000000003", opened.getStringExtra("cardId"));
        MyWalletActivity wallet = open(opened, MyWalletActivity.class);

        await("the empty wallet", () -> wallet.findViewById(R.id.full_empty_title).isShown());
    }

    @Test
    public void aCardThatIsNotTheMembersIsRefused() {
        masterData();
        signIn("bob@example.com", "Bob12345");
        // Opened directly with a card number the member does not hold, skipping Home.
        MyWalletActivity wallet = open(new Intent(app, MyWalletActivity.class).putExtra("cardId", "8000000001"), MyWalletActivity.class);

        await("the refusal", () -> shows(wallet, "This card is not one of your member cards."));
    }
}
