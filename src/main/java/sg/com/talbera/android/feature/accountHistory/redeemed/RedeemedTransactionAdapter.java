/*
 * Shows a list of redeemed transactions as striped RecyclerView rows inflated from
 * adapter_redeemed. onCreateViewHolder inflates a row, and ViewHolder looks up its views once.
 * onBindViewHolder then fills them for each position, turns type codes into readable labels and
 * hides the note when there is no description. The adapter reads the list it was given directly,
 * so a caller that changes that list must notify the adapter.
 */
package sg.com.talbera.android.feature.accountHistory.redeemed;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.model.RedeemedTransaction;

import sg.com.talbera.android.R;

public final class RedeemedTransactionAdapter extends RecyclerView.Adapter<RedeemedTransactionAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and onBindViewHolder read the current contents each time.
     */
    private final List<RedeemedTransaction> items;

    private final Context context;

    public RedeemedTransactionAdapter(List<RedeemedTransaction> items, Context context) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RedeemedTransaction item = this.items.get(position);
        // Even positions get white_01 and odd ones baby_blue_07, e.g. position 4 is white and
        // position 3 is blue; the modulo test already covers position 0. Both branches set a
        // colour because a recycled holder keeps the last one it was given.
        if (position == 0 || position % 2 == 0) {
            holder.getLayout().setBackgroundColor(ContextCompat.getColor(this.context, R.color.white_01));
        } else {
            holder.getLayout().setBackgroundColor(ContextCompat.getColor(this.context, R.color.baby_blue_07));
        }
        holder.getTitle().setText(item.getDate());
        TextView type = holder.getType();
        // Locale.ROOT keeps the upper-casing independent of the device language, so "epc" becomes
        // "EPC" and matches the E-Coupon case.
        String upperCase = item.getType().toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        String transactionType = "";
        switch (upperCase) {

            case "EGV":
                transactionType = "E-GiftVoucher";
                break;

            case "E-PC":
            case "EPC":
                transactionType = "E-Coupon";
                break;

            case "EPV":
            case "E-PV":
                transactionType = "E-PromoVoucher";
                break;

            case "ERV":
                transactionType = "E-Rebates";
                break;

            // An unknown code is shown as received, in its original case rather than the
            // upper-cased form.
            default:
                transactionType = item.getType();

        }
        type.setText(transactionType);
        holder.getDate().setText(item.getStoreName());
        // Shows the amount as a deduction, e.g. a voucher amount of "10" is displayed as "-$10".
        holder.getAmount().setText(Intrinsics.stringPlus("-$", item.getVoucherAmount()));
        boolean isBlank = item.getDescription().length() == 0;
        TextView note = holder.getNote();
        // When text exists the note is made visible again, because a recycled row may have been
        // hidden by an earlier item with an empty description.
        if (isBlank) {
            note.setVisibility(View.GONE);
        } else {
            note.setVisibility(View.VISIBLE);
            note.setText(item.getDescription());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's XML layout params apply.
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_redeemed, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.…_redeemed, parent, false)");
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout layout;

        private final TextView title;

        private final TextView type;

        private final TextView amount;

        private final TextView date;

        private final TextView note;

        public ViewHolder(View itemView) {

            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each view is found once per holder, so binding does no repeated findViewById calls.
            this.layout = (RelativeLayout) itemView.findViewById(ViewIds.itemLayout);
            this.title = (TextView) itemView.findViewById(ViewIds.title);
            this.type = (TextView) itemView.findViewById(ViewIds.type);
            // The amount field holds the storeName view and the date field holds the amount view.
            // getDate and getAmount return them crosswise, so in onBindViewHolder the store name
            // lands in the storeName view and the amount in the amount view.
            this.amount = (TextView) itemView.findViewById(ViewIds.storeName);
            this.date = (TextView) itemView.findViewById(ViewIds.amount);
            this.note = (TextView) itemView.findViewById(ViewIds.note);
        }

        public final RelativeLayout getLayout() {
            return this.layout;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getNote() {
            return this.note;
        }

        public final TextView getAmount() {
            return this.date;
        }

        public final TextView getDate() {
            return this.amount;
        }

        public final TextView getType() {
            return this.type;
        }
    }
}
