/*
 * Checks the home screen for a member and for a guest. For a signed-in member it checks the card
 * texts, points and voucher balances, and the barcode drawable. It also checks the intent and
 * extras that each link starts. A guest on a first start sees a welcome text, gets nothing from
 * the shop link, and Get Started leads to login. A member's first home offers the upgrade and the
 * shop tip once, and neither appears on a later open. The second card in the carousel, an expired
 * one, shows its expiry text and points without renewal or exchange.
 */
package sg.com.talbera.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;

import sg.com.talbera.android.MemberTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.buyGiftVoucher.BuyGiftVoucherActivity;
import sg.com.talbera.android.feature.exchangeEr.ExchangeErActivity;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.memberTierInfo.MemberTierInfoActivity;
import sg.com.talbera.android.feature.myWallet.MyWalletActivity;
import sg.com.talbera.android.feature.qrLogin.QrLoginActivity;
import sg.com.talbera.android.feature.signUpSuccessUpgrade.SignUpSuccessUpgradeActivity;

/** Job 26: Home, for a guest and for a member (the card carousel and its links). */
public class HomeJobTest extends MemberTest {

    /**
     * Reads a TextView's current text as a String, so it can be compared with assertEquals.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void aMemberSeesTheirCardWithBalancesAndItsLinksOpenTheirScreens() {
        MainActivity main = home("bob@example.com", "Bob12345");

        // Each expected text is also the assertion message, so a failure names the text that was
        // missing.
        for (String text : new String[] {"PRIVILEGE", "Bob Lim", "8000000002", "Expires on 31/08/2030"}) {
            assertTrue(text, shows(main, text));
        }
        // These are exact matches on formatted values. Points show without a currency sign, and
        // each voucher kind shows a dollar amount.
        assertEquals("1250", text(main, R.id.txtPointsUpdated));
        assertEquals("$35", text(main, R.id.tvVoucherErvAmount));
        assertEquals("$5", text(main, R.id.tvVoucherEpvAmount));
        assertEquals("$100", text(main, R.id.tvVoucherEgvAmount));
        ImageView barcode = main.findViewById(R.id.barcodeImage);
        assertNotNull(barcode.getDrawable());
        // The idle layout must be hidden once the member's card is shown.
        assertFalse(main.findViewById(R.id.idleLayout).isShown());

        // Each click is checked right after it through nextStarted, so every started intent is
        // matched to the link that caused it.
        click(main, R.id.seeMyWallet);
        Intent wallet = nextStarted();
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet is opened for this card number, passed in the cardId extra.
        assertEquals("8000000002", wallet.getStringExtra("cardId"));
        click(main, R.id.layoutPointsInfo);
        Intent exchange = nextStarted();
        assertEquals(ExchangeErActivity.class.getName(), exchange.getComponent().getClassName());
        // The exchange screen gets the card's tier in the cardTier extra.
        assertEquals("PRIVILEGE", exchange.getStringExtra("cardTier"));
        click(main, R.id.buyGiftVoucher);
        assertEquals(BuyGiftVoucherActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.txtMemberCardInfo);
        assertEquals(MemberTierInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The camera permission is granted first. Tapping Connect then starts QrLoginActivity
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.tvConnect);
        assertEquals(QrLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.layoutShopOnline);
        Intent shop = nextStarted();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // The shop link opens a browser view intent. Its data begins with a login URL that carries
        // the member's email and an access token.
        assertTrue(shop.getDataString(), shop.getDataString().startsWith("https://www.shop.example/sslogin/login?email=bob@example.com&accesstoken="));
    }

    @Test
    public void aGuestOnAFirstStartWithoutMasterDataIsWelcomedAndGetStartedLeadsToLogin() {
        MainActivity main = open(MainActivity.class);

        assertTrue(shows(main, "Welcome to Talbera membership"));
        assertFalse(main.findViewById(R.id.cardPoints).isShown());
        // For a guest, the shop link is expected to start nothing.
        click(main, R.id.layoutShopOnline);
        assertNull(shadowOf(app).getNextStartedActivity());
        click(main, R.id.btnGetStarted);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anInsidersFirstHomeOffersTheUpgradeOnceAndTheShopTipShowsOnce() {
        // An insider's first home is expected to start the upgrade screen first. The card number
        // goes in CARD_ID_EXTRA.
        MainActivity first = home("alice@example.com", "Alice1234");
        Intent upgrade = nextStarted();
        assertEquals(SignUpSuccessUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("8000000001", upgrade.getStringExtra("CARD_ID_EXTRA"));
        // Time is let pass before checking for the shop tip, which the test does not expect to be
        // shown at once.
        pass(300);
        assertTrue(shows(first, "Tap here to shop online with your membership"));

        // A second open of Main for the same member waits for the card's points. After the same
        // pause, it expects no upgrade screen and no shop tip.
        MainActivity again = open(MainActivity.class);
        await("the card's points", () -> again.findViewById(R.id.cardPoints).isShown());
        pass(300);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(shows(again, "Tap here to shop online with your membership"));
    }

    @Test
    public void anExpiredCardBesideTheMainOneShowsItsExpiryWithoutRenewalOrExchange() {
        // The carousel is moved to its second card without animation, so the waits below see that
        // card's data.
        MainActivity main = home("bob@example.com", "Bob12345");
        ((ViewPager2) main.findViewById(R.id.memberCardViewPager)).setCurrentItem(1, false);

        await("the second card", () -> shows(main, "Your membership expired on 31/03/2025. Renew it to keep your points and rewards."));
        assertFalse(main.findViewById(R.id.btnRenewMemberShip).isShown());
        // The points view is waited on because its text changes when the page changes. 80 is the
        // second card's balance in the seed, and the points-info link stays hidden for this card.
        await("its points", () -> "80".equals(text(main, R.id.txtPointsUpdated)));
        assertFalse(main.findViewById(R.id.layoutPointsInfo).isShown());
    }
}
