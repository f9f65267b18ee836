/*
 * Shows a confirmation screen after a gift-voucher purchase, listing the purchased vouchers and
 * leading back to the wallet. start puts a copy of the voucher list and a card id into the Intent
 * extras, and onCreate reads them into selectedVouchers and cardId. onStart then builds the list
 * from selectedVouchers with GiftVoucherPreviewAdapter. The close and wallet buttons both open the
 * wallet for cardId and finish this screen. Each resume reports a screen event to a ResultCallback
 * resolved lazily from Koin.
 */
package sg.com.talbera.android.feature.giftVoucherPurchaseSuccess;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterListKt;

import app.domain.ResultCallback;
import app.model.GiftVoucher;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.giftVoucherPurchasePreview.GiftVoucherPreviewAdapter;
import sg.com.talbera.android.feature.myWallet.MyWalletActivity;
import sg.com.talbera.android.model2.Marker;
import org.greenrobot.eventbus.EventBus;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.parameter.ParameterList;

public final class GiftVoucherPurchaseSuccessActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    private final Lazy analytics;
    /**
     * Stays empty if the Intent has no extras or no "cardId" string, and in that case the wallet
     * is opened with "".
     */
    private String cardId = "";
    /**
     * Filled once in onCreate. It is then handed by reference to the adapter in setupViews.
     */
    private final ArrayList<GiftVoucher> selectedVouchers = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, List<GiftVoucher> list, String str) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(list, "list");
            Intrinsics.checkNotNullParameter(str, "cardId");
            // Copying into a fresh ArrayList means later changes to the caller's list do not alter
            // the extra. The keys "list" and "cardId" must match the ones onCreate reads.
            ArrayList arrayList = new ArrayList<>();
            arrayList.addAll(list);
            Intent intent = new Intent(context, GiftVoucherPurchaseSuccessActivity.class);
            intent.putExtra("list", arrayList);
            intent.putExtra("cardId", str);
            context.startActivity(intent);
        }
    }

    // Kotlin callers see the nested class, not this field, under the name Companion.
    public static void start(Context context, List<GiftVoucher> list, String cardId) {
        Companion.start(context, list, cardId);
    }

    public GiftVoucherPurchaseSuccessActivity() {
        Function0<ParameterList> parametersProvider = ParameterListKt.emptyParameterDefinition();
        // Resolved lazily from the dependency container on first use
        this.analytics = LazyKt.lazy(() -> ComponentCallbacksExtKt.getKoin(this).getInstanceRegistry()
                .resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(ResultCallback.class), null, parametersProvider)));
    }

    /**
     * Behaves the same as the wallet button: it opens the wallet for cardId, then finishes so this
     * screen leaves the back stack.
     */
    private static final void onCloseClick(GiftVoucherPurchaseSuccessActivity giftVoucherPurchaseSuccessActivity, View view) {
        Intrinsics.checkNotNullParameter(giftVoucherPurchaseSuccessActivity, "this$0");
        MyWalletActivity.WalletFactory.launch(giftVoucherPurchaseSuccessActivity, giftVoucherPurchaseSuccessActivity.cardId);
        giftVoucherPurchaseSuccessActivity.finish();
    }

    private static final void onWalletClick(GiftVoucherPurchaseSuccessActivity giftVoucherPurchaseSuccessActivity, View view) {
        Intrinsics.checkNotNullParameter(giftVoucherPurchaseSuccessActivity, "this$0");
        MyWalletActivity.WalletFactory.launch(giftVoucherPurchaseSuccessActivity, giftVoucherPurchaseSuccessActivity.cardId);
        giftVoucherPurchaseSuccessActivity.finish();
    }

    private final void setupViews() {
        ((ImageView) findViewById(ViewIds.closeButton)).setOnClickListener(view -> onCloseClick(this, view));
        ((Button) findViewById(ViewIds.walletButton)).setOnClickListener(view -> onWalletClick(this, view));
        // Because setupViews runs on every onStart, the layout manager is set only when none
        // exists. The adapter and click listeners are replaced each time the screen becomes
        // visible again.
        int listId = ViewIds.voucherList;
        if (((RecyclerView) findViewById(listId)).getLayoutManager() == null) {
            ((RecyclerView) findViewById(listId)).setLayoutManager(new LinearLayoutManager(this));
        }
        ((RecyclerView) findViewById(listId)).setAdapter(new GiftVoucherPreviewAdapter(this.selectedVouchers, this));
    }

    @Override
    protected void attachBaseContext(Context context) {
        Intrinsics.checkNotNull(context);
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(context));
    }

    public final ResultCallback getAnalytics() {
        return (ResultCallback) this.analytics.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gift_voucher_success);
        // Replaces the process-wide ViewPump instance with one whose Calligraphy interceptor
        // applies the given default font and the fontPath attribute.
        ViewPump.Companion viewPump = ViewPump.Companion;
        ViewPump.Builder builder = viewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Arimo-Regular.ttf").setFontAttrId(R.attr.fontPath).build()));
        viewPump.init(builder.build());
        // With no extras, both fields keep their defaults: an empty voucher list and an empty card
        // id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String str = "";
            // Each extra is read in its own try block, so a failure reading one still lets the
            // other be read. Exceptions are printed and otherwise ignored, and a missing list
            // counts as empty.
            try {
                ArrayList parcelableArrayList = extras.getParcelableArrayList("list");
                if (parcelableArrayList == null) {
                    parcelableArrayList = new ArrayList();
                }
                this.selectedVouchers.addAll(parcelableArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String string = extras.getString("cardId");
                if (string != null) {
                    str = string;
                }
                this.cardId = str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posts a Marker on the default EventBus so that registered subscribers learn that this
        // screen was created.
        EventBus.getDefault().post(new Marker());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. Each return to the screen logs another
        // "gift-voucher-success-screen" event along with the class's simple name.
        ResultCallback analytics = getAnalytics();
        String simpleName = GiftVoucherPurchaseSuccessActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "GiftVoucherPurchaseSucce\u2026ty::class.java.simpleName");
        analytics.onResult("gift-voucher-success-screen", simpleName);
    }

    @Override
    protected void onStart() {
        // Runs after onCreate, so selectedVouchers and cardId are already filled when the list and
        // buttons are set up.
        super.onStart();
        setupViews();
    }
}
