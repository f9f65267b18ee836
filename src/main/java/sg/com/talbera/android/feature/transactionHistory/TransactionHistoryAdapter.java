/*
 * Lists purchase history entries in a RecyclerView, one row per PurchaseHistory, all inflated from
 * the same layout. onBindViewHolder copies the id, description, amount and date into the row's
 * text views and stripes rows by adapter position. Several holder getter names differ from the
 * view ids they return, so read the constructor's id mapping before changing which getter a field
 * is written to.
 */
package sg.com.talbera.android.feature.transactionHistory;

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

import app.model.PurchaseHistory;

import sg.com.talbera.android.R;

public final class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {

    private final List<PurchaseHistory> items;
    private final Context context;

    public TransactionHistoryAdapter(List<PurchaseHistory> items,
                                     Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        PurchaseHistory purchase = items.get(position);
        // The id is placed into the transaction_id_number format string, so that resource must
        // contain one placeholder matching the id's type.
        holder.getIdView().setText(String.format(context.getString(R.string.transaction_id_number), purchase.getId()));
        holder.getNameView().setText(purchase.getDescription());
        // getValueView returns the view found under amountText, so the amount lands in that view.
        holder.getValueView().setText(purchase.getAmount());
        // getDescView returns the dateText view, so this field carries the date.
        holder.getDescView().setText(purchase.getDate());

        // Striping here uses the adapter position: position 5 gives 5 % 2 = 1 and baby_blue_07,
        // while positions 0 and 2 give white_01.
        if (position == 0 || position % 2 == 0) {
            holder.getLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.white_01));
        } else {
            holder.getLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.baby_blue_07));
        }
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout layout;
        private final TextView nameView;
        private final TextView detailView;
        private final TextView idView;
        private final TextView descView;

        /**
         * Field names do not match their ids: nameView holds amountText and detailView holds
         * descriptionText.
         */
        public TransactionViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(ViewIds.rowLayout);
            idView = itemView.findViewById(ViewIds.transactionIdText);
            descView = itemView.findViewById(ViewIds.dateText);
            nameView = itemView.findViewById(ViewIds.amountText);
            detailView = itemView.findViewById(ViewIds.descriptionText);
        }

        public final RelativeLayout getLayout() {
            return layout;
        }

        /**
         * Returns the amountText view stored in nameView.
         */
        public final TextView getValueView() {
            return nameView;
        }

        public final TextView getDescView() {
            return descView;
        }

        /**
         * Returns the descriptionText view stored in detailView, which onBindViewHolder fills with
         * the purchase description.
         */
        public final TextView getNameView() {
            return detailView;
        }

        public final TextView getIdView() {
            return idView;
        }
    }
}
