/*
 * Confirmation bottom sheet for trading points for rebates. It reads the two amounts from its
 * arguments in onCreate, writes four labels and two click listeners in onStart, and reports a
 * screen view on each resume. Confirming posts an empty Placeholder event on the default EventBus
 * and then dismisses, so any listener learns of the confirmation through that bus. Closing
 * dismisses without posting anything.
 */
package sg.com.talbera.android.rebateconfirm;

import sg.com.talbera.android.ViewIds;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;

import app.domain.ResultCallback;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sg.com.talbera.android.R;
import sg.com.talbera.android.model2.Placeholder;
import kotlin.LazyKt;
import org.greenrobot.eventbus.EventBus;
import org.koin.core.parameter.ParameterListKt;

public final class RebateConfirmationSheet extends BottomSheetDialogFragment {
    public static final Factory factory = new Factory(null);
    private final Lazy analytics = LazyKt.lazy(new RebateConfirmationSheet$AnalyticsProvider(this, "", null, ParameterListKt.emptyParameterDefinition()));
    /**
     * Points shown as deducted; 0 unless set by the factory or restored from the arguments.
     */
    private int points;
    /**
     * Rebate amount shown as added; same source and default as points.
     */
    private int rebates;

    private static final void onCloseClicked(RebateConfirmationSheet sheet, View view) {
        sheet.dismiss();
    }

    private static final void onConfirmClicked(RebateConfirmationSheet sheet, View view) {
        // The event carries no amounts; subscribers get only the signal that confirm was tapped.
        EventBus.getDefault().post(new Placeholder());
        sheet.dismiss();
    }

    private final void bindViews() {
        View view = getView();
        TextView textView = (TextView) (view == null ? null : view.findViewById(ViewIds.pointsDeductedText));
        // For points 500 this gives "-500"; amounts are whole ints, so no decimal places appear.
        String string = String.format("-%s", Arrays.copyOf(new Object[]{String.valueOf(this.points)}, 1));
        textView.setText(string);
        View view2 = getView();
        TextView textView2 = (TextView) (view2 == null ? null : view2.findViewById(ViewIds.rebatesAddedText));
        // For rebates 5 this gives "+$5".
        String string2 = String.format("+$%s", Arrays.copyOf(new Object[]{String.valueOf(this.rebates)}, 1));
        textView2.setText(string2);
        View view3 = getView();
        TextView textView3 = (TextView) (view3 == null ? null : view3.findViewById(ViewIds.pointsAmountText));
        // Shows the same points value again, e.g. "500 I-Points".
        String string3 = String.format("%s I-Points", Arrays.copyOf(new Object[]{String.valueOf(this.points)}, 1));
        textView3.setText(string3);
        View view4 = getView();
        TextView textView4 = (TextView) (view4 == null ? null : view4.findViewById(ViewIds.rebatesAmountText));
        // E.g. "$5 E-Rebates" for rebates 5.
        String string4 = String.format("$%s E-Rebates", Arrays.copyOf(new Object[]{String.valueOf(this.rebates)}, 1));
        textView4.setText(string4);
        // Close only dismisses; no event is posted.
        View view5 = getView();
        View findViewById = view5 == null ? null : view5.findViewById(ViewIds.closeImage);
        ((ImageView) findViewById).setOnClickListener(v -> onCloseClicked(this, v));
        View view6 = getView();
        ((Button) (view6 != null ? view6.findViewById(ViewIds.confirmButton) : null)).setOnClickListener(v -> onConfirmClicked(this, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.Widget_Talbera_BottomSheetDialogTheme);
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the fallback, so a missing key keeps what the factory
            // set; after recreation the bundle restores both amounts.
            this.points = args.getInt("points", this.points);
            this.rebates = args.getInt("rebates", this.rebates);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.bottom_sheet_convert_points, container, false);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        ResultCallback tracker = getAnalytics();
        String simpleName = RebateConfirmationSheet.class.getSimpleName();
        // Reported on every resume, under the same event name ExchangeInfoSheet uses.
        tracker.onResult("rebate-exchange-confirmation-screen", simpleName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Labels are rewritten from the fields on every start.
        bindViews();
    }

    public final ResultCallback getAnalytics() {
        return (ResultCallback) this.analytics.getValue();
    }

    /**
     * The only creation path that fills the amounts; the static instance is built through the
     * marker constructor with null.
     */
    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Values go into fields and the arguments bundle, so a recreated sheet keeps them. A sheet
         * made any other way shows 0 for both.
         */
        public final RebateConfirmationSheet create(int points, int rebates) {
            RebateConfirmationSheet sheet = new RebateConfirmationSheet();
            sheet.points = points;
            sheet.rebates = rebates;
            Bundle args = new Bundle();
            args.putInt("points", points);
            args.putInt("rebates", rebates);
            sheet.setArguments(args);
            return sheet;
        }
    }
}
