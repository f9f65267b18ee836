/*
 * Shows the buy-gift-voucher screen, with a back button, an e-voucher button and a button that
 * offers to open an external gift voucher web page. The presenter is resolved lazily from Koin
 * through `BuyGiftVoucherPresenterFactory`. On every `onStart`, `setupViews` re-wires the click
 * listeners and pushes a value into `expiryCheckSubject`. The presenter turns that value into a
 * card expiry check, and `render` enables or disables the e-voucher button from the result. The
 * activity registers with `EventBus` when its context is attached, unregisters in `onDestroy`, and
 * closes itself whenever a `Marker` event arrives.
 */
package sg.com.talbera.android.feature.buyGiftVoucher;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.giftVoucher.GiftVoucherActivity;
import sg.com.talbera.android.model2.Marker;
import sg.com.talbera.android.base.BaseActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.EventBus;
import org.koin.core.parameter.ParameterListKt;

public final class BuyGiftVoucherActivity extends
        BaseActivity<BuyGiftVoucherViewState, BuyGiftVoucherView, BuyGiftVoucherPresenter>
        implements BuyGiftVoucherView {

    /**
     * Holds the presenter until first use. Reading it triggers the Koin lookup once.
     */
    private final Lazy presenter;

    public BuyGiftVoucherActivity() {
        // The factory captures this activity as the Koin context, an empty name, no scope and an
        // empty parameter definition. Nothing is resolved until `getValue` is first called.
        this.presenter = LazyKt.lazy(new BuyGiftVoucherPresenterFactory(this, "", null, ParameterListKt.emptyParameterDefinition()));
    }

    public static final Launcher launcher = new Launcher(null);

    /**
     * Gives callers one entry point to open this screen from any `Context`.
     */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Takes the marker argument only to reach the private constructor, so the shared
         * `launcher` instance can be built from outside the class.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, BuyGiftVoucherActivity.class));
        }
    }

    /**
     * A `PublishSubject` delivers only to current subscribers. A value pushed before the presenter
     * has subscribed to `expiryCheckIntent` is not replayed.
     */
    private final PublishSubject<String> expiryCheckSubject = PublishSubject.create();

    /**
     * The first call blocks on Koin resolution. Later calls return the same instance held by the
     * lazy field.
     */
    private BuyGiftVoucherPresenter getPresenter() {
        return (BuyGiftVoucherPresenter) presenter.getValue();
    }

    /**
     * Runs on every `onStart`, so listeners are reassigned and a fresh expiry check is requested
     * each time the screen becomes visible again.
     */
    private void setupViews() {

        ((TextView) findViewById(ViewIds.toolbarTitle)).setText(getString(R.string.title_buy_gift_vouchers));

        ((ImageView) findViewById(ViewIds.backButton)).setOnClickListener(view -> onBackClicked(BuyGiftVoucherActivity.this, view));
        ((Button) findViewById(ViewIds.eGiftVoucherButton)).setOnClickListener(view -> onBuyVoucherClicked(BuyGiftVoucherActivity.this, view));
        ((Button) findViewById(ViewIds.giftVoucherPageButton)).setOnClickListener(view -> showOpenPageDialog(BuyGiftVoucherActivity.this, view));
        // The empty string is just a trigger value. The presenter ignores it and only reacts to
        // the emission itself.
        expiryCheckSubject.onNext("");
    }

    private static void onBackClicked(BuyGiftVoucherActivity buyGiftVoucherActivity, View view) {
        Intrinsics.checkNotNullParameter(buyGiftVoucherActivity, "this$0");
        // Closes the screen without a result.
        buyGiftVoucherActivity.finish();
    }

    private static void onBuyVoucherClicked(BuyGiftVoucherActivity buyGiftVoucherActivity, View view) {
        Intrinsics.checkNotNullParameter(buyGiftVoucherActivity, "this$0");
        GiftVoucherActivity.Launcher.launch(buyGiftVoucherActivity);
    }

    /**
     * Shows a modal dialog first rather than leaving the app at once. The page opens only if the
     * positive button runs `OpenGiftVoucherPageAction`, while the negative button just dismisses
     * the dialog.
     */
    private static void showOpenPageDialog(BuyGiftVoucherActivity buyGiftVoucherActivity, View it) {
        Intrinsics.checkNotNullParameter(buyGiftVoucherActivity, "this$0");
        MaterialDialog materialDialog = new MaterialDialog(buyGiftVoucherActivity, ModalDialog.INSTANCE);
        materialDialog.message(R.string.dialog_msg_open_gift_voucher_page, null, null);
        materialDialog.positiveButton(R.string.dialog_btn_proceed, null, new OpenGiftVoucherPageAction(buyGiftVoucherActivity));
        materialDialog.negativeButton(R.string.dialog_btn_back, null, null);
        materialDialog.show();
    }

    // region MVI Features Override
    @Override
    public Observable<String> expiryCheckIntent() {
        return expiryCheckSubject;
    }

    /**
     * Mosby calls this to obtain the presenter, which is the same lazily resolved Koin instance.
     */
    @Override
    public BuyGiftVoucherPresenter createPresenter() {
        return getPresenter();
    }

    /**
     * Only `ButtonState` changes the UI. An `ErrorState` passes through without any visible
     * effect, leaving the button as it was.
     */
    @Override
    public void render(BuyGiftVoucherViewState viewState) {
        Intrinsics.checkNotNullParameter(viewState, "viewState");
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
        // Wrapping the context lets ViewPump interceptors take part in view inflation for this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
        // The guard matters because `EventBus` throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here. The ViewPump configuration built afterwards replaces the
        // global ViewPump instance through `viewPump.init`.
        setContentView(R.layout.activity_buy_gift_voucher);
        ViewPump.Companion viewPump = ViewPump.Companion;
        ViewPump.Builder builder = viewPump.builder(); //create builder
        builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Arimo-Regular.tff")
                .setFontAttrId(R.attr.fontPath)
                .build()));
        viewPump.init(builder.build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before `super.onDestroy` stops further `Marker` events from reaching a
        // finishing activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any posted `Marker` closes this screen, whatever its content.
     */
    @Subscribe
    public final void onEvent(Marker e) {
        Intrinsics.checkNotNullParameter(e, "e");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen key and the class name to the base activity's interactor each time the
        // screen returns to the foreground.
        getInteractor().onResult("gift-voucher-screen",
                BuyGiftVoucherActivity.class.getSimpleName());
    }

    /**
     * Uses a key different from the one passed to `onResume`'s report. The two values are
     * independent.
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
    static final class OpenGiftVoucherPageAction extends Lambda implements Function1 {
        /**
         * The activity that launches the browser. The dialog callback holds a reference to it for
         * as long as the dialog lives.
         */
        final BuyGiftVoucherActivity activity;

        OpenGiftVoucherPageAction(BuyGiftVoucherActivity buyGiftVoucherActivity) {
            // Arity 1 matches the single `MaterialDialog` argument that the dialog passes to the
            // callback.
            super(1);
            this.activity = buyGiftVoucherActivity;
        }

        /**
         * Bridges the generic `Function1` call to the typed method and returns `Unit`, as Kotlin
         * callers expect.
         */
        @Override
        public Object invoke(Object receiver) {
            a((MaterialDialog) receiver);
            return Unit.INSTANCE;
        }

        /**
         * Starts an `ACTION_VIEW` intent with the voucher page URI, so the system picks an app
         * able to show it.
         */
        public final void a(MaterialDialog materialDialog) {
            Intrinsics.checkNotNullParameter(materialDialog, "dialog");
            Intent toBrowser = new Intent(Intent.ACTION_VIEW);
            toBrowser.setData(Uri.parse("https://www.shop.example/departmental/gift-vouchers/"));
            this.activity.startActivity(toBrowser);
        }
    }
    // endregion
}
