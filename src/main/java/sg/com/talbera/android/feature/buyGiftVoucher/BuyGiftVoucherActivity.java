package sg.com.talbera.android.feature.buyGiftVoucher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import g.a.a.d;

import i.a.a.a.f_2;
import i.a.a.a.g_2;
import i.b.e_2;
import i.b.v.b;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import k.a0;
import k.i0.d.r_2;
import k.i0.d.s_2;

import org.greenrobot.eventbus.m_2;

import sg.com.talbera.android.R;
import sg.com.talbera.android.ViewIds;
import sg.com.talbera.android.feature.giftVoucher.GiftVoucherActivity;
import sg.com.talbera.android.model2.Marker;
import sg.com.talbera.android.base.BaseActivity;

/**
 * Gift voucher entry screen. The e-voucher button is enabled or disabled from the stored member
 * card's expiry.
 */
public final class BuyGiftVoucherActivity extends
        BaseActivity<BuyGiftVoucherViewState, BuyGiftVoucherView, BuyGiftVoucherPresenter>
        implements BuyGiftVoucherView {

    /**
     * The presenter is obtained through BuyGiftVoucherPresenterFactory and cast back in
     * getPresenter.
     */
    private final k.i_2 presenter;

    public BuyGiftVoucherActivity() {
        this.presenter = k.j_2.b(new BuyGiftVoucherPresenterFactory(this, "", null, p.b.b.e.b.a()));
    }

    public static final Launcher launcher = new Launcher(null);

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The marker argument is ignored; this constructor exists only to build the shared
         * launcher instance.
         */
        public Launcher(k.i0.d.j_2 marker) {
            this();
        }

        public final void start(Context context) {
            r_2.e(context, "context");
            context.startActivity(new Intent(context, BuyGiftVoucherActivity.class));
        }
    }

    private final b<String> expiryCheckSubject = b.U();

    private BuyGiftVoucherPresenter getPresenter() {
        return (BuyGiftVoucherPresenter) presenter.getValue();
    }

    /**
     * This runs from onStart, so the listeners are set again and expiryCheckSubject gets a value
     * on every start, not just once.
     */
    private void setupViews() {

        ((TextView) findViewById(ViewIds.toolbarTitle)).setText(getString(R.string.title_buy_gift_vouchers));

        ((ImageView) findViewById(ViewIds.backButton)).setOnClickListener(view -> onBackClicked(BuyGiftVoucherActivity.this, view));
        ((Button) findViewById(ViewIds.eGiftVoucherButton)).setOnClickListener(view -> onBuyVoucherClicked(BuyGiftVoucherActivity.this, view));
        ((Button) findViewById(ViewIds.giftVoucherPageButton)).setOnClickListener(view -> showOpenPageDialog(BuyGiftVoucherActivity.this, view));
        // The value is not used: the presenter calls checkCardExpiry no matter what String
        // arrives.
        expiryCheckSubject.h("");
    }

    private static void onBackClicked(BuyGiftVoucherActivity buyGiftVoucherActivity, View view) {
        r_2.e(buyGiftVoucherActivity, "this$0");
        buyGiftVoucherActivity.finish();
    }

    private static void onBuyVoucherClicked(BuyGiftVoucherActivity buyGiftVoucherActivity, View view) {
        r_2.e(buyGiftVoucherActivity, "this$0");
        GiftVoucherActivity.navigator.start(buyGiftVoucherActivity);
    }

    private static void showOpenPageDialog(BuyGiftVoucherActivity buyGiftVoucherActivity, View it) {
        r_2.e(buyGiftVoucherActivity, "this$0");
        // Only the Proceed button carries an action (opening the page); Back has none attached
        // here.
        d materialDialog = new d(buyGiftVoucherActivity, null, 2, null);
        d.h(materialDialog, R.string.dialog_msg_open_gift_voucher_page, null, null, 6, null);
        d.m(materialDialog, R.string.dialog_btn_proceed, null, new OpenGiftVoucherPageAction(buyGiftVoucherActivity), 2, null);
        d.j(materialDialog, R.string.dialog_btn_back, null, null, 6, null);
        materialDialog.show();
    }

    // region MVI Features Override
    @Override
    public e_2<String> expiryCheckIntent() {
        return expiryCheckSubject;
    }

    @Override
    public BuyGiftVoucherPresenter P0() {
        return getPresenter();
    }

    @Override
    public void render(BuyGiftVoucherViewState viewState) {
        r_2.e(viewState, "viewState");
        // ErrorState falls through, leaving the button in whatever state it last had.
        if (viewState instanceof BuyGiftVoucherViewState.ButtonState) {
            ((Button) findViewById(ViewIds.eGiftVoucherButton)).setEnabled(((BuyGiftVoucherViewState.ButtonState) viewState).getEnabled());
        }
    }
    // endregion

    @Override
    public void onConnected() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(g_2.c.a(newBase));
        // The guard keeps this instance from registering twice if attachBaseContext runs again.
        // onDestroy undoes the registration.
        if (!org.greenrobot.eventbus.c.c().j(this)) {
            org.greenrobot.eventbus.c.c().p(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_gift_voucher);
        // The font interceptor is configured here, after setContentView has already inflated the
        // layout.
        f_2.c viewPump = f_2.h;
        f_2.a builder = viewPump.a(); //create builder
        builder.a(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Arimo-Regular.tff")
                .setFontAttrId(R.attr.fontPath)
                .build()));
        viewPump.c(builder.b());
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        org.greenrobot.eventbus.c.c().r(this);
        super.onDestroy();
    }

    /**
     * Any Marker event received while registered closes this screen.
     */
    @m_2
    public final void onEvent(Marker e) {
        r_2.e(e, "e");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getInteractor().onResult("gift-voucher-screen",
                BuyGiftVoucherActivity.class.getSimpleName());
    }

    /**
     * This key differs from the string reported in onResume.
     */
    @Override
    public String getPrimaryKey() {
        return "buy-gift-voucher-screen";
    }

    @Override
    public String getSecondaryKey() {
        return BuyGiftVoucherActivity.class.getSimpleName();
    }

    // region Light Lambda Classes
    static final class OpenGiftVoucherPageAction extends s_2 implements k.i0.c.l_2 {
        final BuyGiftVoucherActivity activity;

        OpenGiftVoucherPageAction(BuyGiftVoucherActivity buyGiftVoucherActivity) {
            super(1);
            this.activity = buyGiftVoucherActivity;
        }

        @Override
        public Object invoke(Object receiver) {
            a((d) receiver);
            return a0.a;
        }

        /**
         * ACTION_VIEW hands the page to another app. If none can handle it, startActivity throws
         * ActivityNotFoundException.
         */
        public final void a(d materialDialog) {
            r_2.e(materialDialog, "dialog");
            Intent toBrowser = new Intent(Intent.ACTION_VIEW);
            toBrowser.setData(Uri.parse("https://www.shop.example/departmental/gift-vouchers/"));
            this.activity.startActivity(toBrowser);
        }
    }
    // endregion
}
