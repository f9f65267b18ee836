/*
 * Bottom sheet dialog that inflates the exchange layout, wires its close image to dismiss and its
 * link button to open a fixed web address, and reports a screen view on each resume. Views are
 * bound in onStart, after onCreateView has built them, and the tracker is fetched lazily from the
 * dependency container on first use. Instances are made through the static Factory.
 */
package sg.com.talbera.android.exchangeinfo;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.domain.ResultCallback;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.FormHelper;
import kotlin.LazyKt;
import org.koin.core.parameter.ParameterListKt;

public final class ExchangeInfoSheet extends BottomSheetDialogFragment {
    public static final Factory factory = new Factory(null);
    /**
     * Resolved once, on the first getAnalytics call, which comes from the first onResume.
     */
    private final Lazy analytics = LazyKt.lazy(new ExchangeInfoSheet$AnalyticsProvider(this, "", null, ParameterListKt.emptyParameterDefinition()));

    private static final void onCloseClicked(ExchangeInfoSheet sheet, View view) {
        sheet.dismiss();
    }

    private static final void onWebsiteClicked(ExchangeInfoSheet sheet, View view) {
        Context context = sheet.getContext();
        // A null context means the fragment is detached; the click then does nothing.
        if (context != null) {
            FormHelper.INSTANCE.openUrl(context, "https://api.retailer.example/v3");
        }
    }

    private final void bindViews() {
        View view = getView();
        // Relies on onStart running after onCreateView, so getView returns the inflated layout
        // here.
        View findViewById = view == null ? null : view.findViewById(ViewIds.closeImage);
        ((ImageView) findViewById).setOnClickListener(v -> onCloseClicked(this, v));
        View view2 = getView();
        ((Button) (view2 != null ? view2.findViewById(ViewIds.linkButton) : null)).setOnClickListener(v -> onWebsiteClicked(this, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.Widget_Talbera_BottomSheetDialogTheme);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View inflate = inflater.inflate(R.layout.bottom_sheet_exchange_e_rebates, container, false);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        ResultCallback tracker = getAnalytics();
        String simpleName = ExchangeInfoSheet.class.getSimpleName();
        // Runs on every resume, so coming back to the sheet reports the screen again.
        tracker.onResult("rebate-exchange-confirmation-screen", simpleName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinding on each start replaces the earlier listeners rather than adding more.
        bindViews();
    }

    public final ResultCallback getAnalytics() {
        return (ResultCallback) this.analytics.getValue();
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ExchangeInfoSheet create() {
            return new ExchangeInfoSheet();
        }
    }
}
