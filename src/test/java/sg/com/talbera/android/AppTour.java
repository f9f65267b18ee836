package sg.com.talbera.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sg.com.talbera.android.feature.buyGiftVoucher.BuyGiftVoucherActivity;
import sg.com.talbera.android.feature.faq.FaqActivity;
import sg.com.talbera.android.feature.giftVoucher.GiftVoucherActivity;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.loginPassword.LoginPasswordActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.myVoucherDetail.MyVoucherDetailContainerActivity;
import sg.com.talbera.android.feature.myWallet.MyWalletActivity;
import sg.com.talbera.android.feature.notification.NotificationActivity;
import sg.com.talbera.android.feature.notification.NotificationDetailActivity;
import sg.com.talbera.android.feature.promotionsDetail.PromotionsDetailActivity;
import sg.com.talbera.android.feature.splash.SplashActivity;
import sg.com.talbera.android.feature.tutorial.TutorialActivity;

/**
 * Not a test: the README's Run. A person's first path through the app, from the launcher against
 * the backend stand-in started on this machine (AppTest): the tutorial, the login of a demo member
 * from the stand-in's seed, the main tabs and pages behind them. Each screen's visible texts are
 * printed and its picture saved under target/screens/. Surefire's default includes leave it out of
 * `mvn test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class AppTour extends AppTest {
    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void firstPath() throws IOException {
        screens.mkdirs();
        SplashActivity splash = open(SplashActivity.class);
        show("launcher", splash.getWindow().getDecorView());

        TutorialActivity tutorial = follow(TutorialActivity.class);
        ViewPager pages = tutorial.findViewById(R.id.viewPager);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            landScreen();
            show("tutorial page " + (page + 1), tutorial.getWindow().getDecorView());
        }
        click(tutorial, R.id.skipButton);

        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.etEmail, "bob@example.com");
        show("login", login.getWindow().getDecorView());
        click(login, R.id.buttonContinue);

        LoginPasswordActivity password = follow(LoginPasswordActivity.class);
        type(password, R.id.etPassword, "Bob12345");
        show("password", password.getWindow().getDecorView());
        click(password, R.id.btnLogin);

        MainActivity main = follow(MainActivity.class);
        await("the member card", () -> shows(main, "8000000002"));
        await("the takeover banner", () -> banner(main) != null);
        landScreen();
        DialogFragment banner = banner(main);
        show("takeover banner", banner.getDialog().getWindow().getDecorView());
        click(banner.getDialog().getWindow().getDecorView().findViewById(R.id.closeButton));

        String[] tabs = {"home", "promotions", "stores", "account", "more"};
        int[] items = {R.id.navHome, R.id.navPromos, R.id.navStores, R.id.navAccount, R.id.navMore};
        for (int i = 0; i < tabs.length; i++) {
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(items[i]);
            landScreen();
            // a first visit's tip over the tab: a tap puts it away
            View tip = find(main.getWindow().getDecorView(), "Tap here");
            if (tip != null) {
                show("main " + tabs[i] + " tab tip", main.getWindow().getDecorView());
                click(tip);
            }
            show("main " + tabs[i] + " tab", main.getWindow().getDecorView());
        }

        // pages behind the tabs: More's FAQ, a promotion's detail, Home's e-gift vouchers
        click(main.findViewById(R.id.faqText));
        FaqActivity faq = follow(FaqActivity.class);
        show("faq", faq.getWindow().getDecorView());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navPromos);
        landScreen();
        click(((RecyclerView) main.findViewById(R.id.listRecyclerView)).getChildAt(0));
        PromotionsDetailActivity detail = follow(PromotionsDetailActivity.class);
        show("promotion detail", detail.getWindow().getDecorView());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navHome);
        landScreen();
        click(main.findViewById(R.id.buyGiftVoucher));
        BuyGiftVoucherActivity buy = follow(BuyGiftVoucherActivity.class);
        click(buy.findViewById(R.id.eGiftVoucherButton));
        GiftVoucherActivity vouchers = follow(GiftVoucherActivity.class);
        show("e-gift vouchers", vouchers.getWindow().getDecorView());

        // Home's wallet and a voucher's detail; the bell's alerts and a news item's detail
        click(main.findViewById(R.id.seeMyWallet));
        MyWalletActivity wallet = follow(MyWalletActivity.class);
        show("my wallet", wallet.getWindow().getDecorView());
        click(find(wallet.getWindow().getDecorView(), "2 x"));
        MyVoucherDetailContainerActivity voucher = follow(MyVoucherDetailContainerActivity.class);
        show("wallet voucher detail", voucher.getWindow().getDecorView());
        click(main.findViewById(R.id.rl_notificationItem));
        NotificationActivity alerts = follow(NotificationActivity.class);
        show("alerts", alerts.getWindow().getDecorView());
        click(find(alerts.getWindow().getDecorView(), "Member news 1"));
        NotificationDetailActivity news = follow(NotificationDetailActivity.class);
        show("news detail", news.getWindow().getDecorView());
    }

    /** The screen the app starts next, checked and opened as the app would. */
    private <A extends Activity> A follow(Class<A> type) {
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        A screen = open(next, type);
        landScreen();
        return screen;
    }

    private static DialogFragment banner(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** The text view whose text starts with this. */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A person's tap: on the view, or on the nearest one around it that takes taps. */
    private void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        landScreen();
    }

    /** The texts a person sees: shown, and on the screen (not on a pager's other pages). */
    private static void seen(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            seen(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Lets the screen's loads land and its delayed work (images, snackbars) run. */
    private void landScreen() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Prints the screen's visible texts and saves its picture as target/screens/NN-name.png. */
    private void show(String name, View root) throws IOException {
        StringBuilder texts = new StringBuilder();
        seen(root, texts);
        System.out.println("\n== " + name + " ==\n" + texts);
        int width = root.getWidth() > 0 ? root.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : app.getResources().getDisplayMetrics().heightPixels;
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A first frame starts the cross-fades of images that have loaded; the picture is a frame after them.
        root.draw(new Canvas(picture));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        picture.eraseColor(0);
        root.draw(new Canvas(picture));
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name.replace(' ', '-')));
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
