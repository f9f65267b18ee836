/*
 * Shows a mixed wallet list in a RecyclerView: Wallet2 entries become voucher rows, String entries
 * an empty-state row, and any other object a section title row. getItemViewType picks the layout
 * from the item's class, onCreateViewHolder inflates that layout, and onBindViewHolder fills it
 * using the same class test. One ViewHolder type serves all three layouts, so a holder field is
 * non-null only when its id exists in the inflated layout. Only type-2 wallets pass clicks on to
 * the listener given at construction.
 */
package sg.com.talbera.android.feature.myWallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.Wallet2;

import sg.com.talbera.android.R;
import sg.com.talbera.android.model.MyWalletTitle;

public final class MyWalletAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<MyWalletAdapter.ViewHolder> {
    /**
     * Held by reference and read directly by getItemCount and binding, so any change to the list
     * must be followed by a notify call on this adapter.
     */
    private List<? extends Object> items;
    private final Context context;
    private final Function1<Wallet2, Unit> clickListener;
    
    public MyWalletAdapter(List<? extends Object> items, Context context, Function1<? super Wallet2, Unit> clickListener) {
        super();
        this.items = items;
        this.context = context;
        // The cast narrows the wildcard to the field's type; nothing is converted at run time.
        this.clickListener = (Function1<Wallet2, Unit>) clickListener;
    }
    
    /**
     * Does nothing. It is installed on every wallet row first, so a recycled holder never keeps a
     * click handler left over from an earlier type-2 item.
     */
    private static final void onNoOpClick(View view) {}
    
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This class test mirrors getItemViewType, so the holder already has the layout for this
        // item. A String item reaches neither branch, and its empty-state row is left unbound.
        Object item = items.get(position);
        if(item instanceof Wallet2) {
            TextView textView = holder.getDate();
            // The expiring_on_date resource is a format string, and the wallet's expiry date fills
            // its placeholder.
            String string = context.getString(R.string.expiring_on_date);
            Object[] args = new Object[] {((Wallet2)item).getExpiryDate()};
            int formatArgs = args.length;
            String string2 = String.format(string, Arrays.copyOf(args, formatArgs));
            textView.setText(string2);
            holder.getValue().setText("$" + ((Wallet2)item).getAmount());
            // This reset comes first; only the type-2 branch below replaces it with the real
            // listener.
            holder.getContainer().setOnClickListener(view -> onNoOpClick(view));
            // Type-2 wallets show the badge and the quantity label and become clickable. Every
            // other type hides both views.
            if(((Wallet2)item).getType() == 2 ) {
                holder.getBadge().setVisibility(View.VISIBLE);
                holder.getQuantity().setVisibility(View.VISIBLE);
                TextView textView2 = holder.getQuantity();
                Object[] args2 = new Object[] {((Wallet2)item).getQuantity()};
                int formatArgs2 = args2.length;
                // A quantity of 3 gives the label "3 x".
                String string3 = String.format("%s x", Arrays.copyOf(args2, formatArgs2));
                textView2.setText(string3);
                holder.getValue().setText("$" + ((Wallet2)item).getAmount());
                // Replaces the no-op handler set above, so tapping this row passes the Wallet2 to
                // clickListener.
                holder.bind(((Wallet2)item), clickListener);
            } else {
                holder.getBadge().setVisibility(View.GONE);
                holder.getQuantity().setVisibility(View.GONE);
            }
            // Alternating row background; the first row is always white.
            if(position == 0) {
                holder.getContainer().setBackgroundColor(ContextCompat.getColor(context, R.color.white_01));
            } else {
                // Position 2 gets baby_blue_07, and position 3 gets white_01.
                if(position % 2 == 0) {
                    holder.getContainer().setBackgroundColor(ContextCompat.getColor(context, R.color.baby_blue_07));
                } else {
                    holder.getContainer().setBackgroundColor(ContextCompat.getColor(context, R.color.white_01));
                }
            }
        } else {
            if(item instanceof MyWalletTitle) {
                // Cleared first because only the type-2 header writes an amount; a recycled title
                // row would otherwise keep an earlier total.
                holder.getAmount().setText("");
                // The header type picks the title text and icon. Unknown types fall back to the
                // literal text "title" with the er icon.
                switch(((MyWalletTitle)item).getType()) {
                    case 0:
                        holder.getTitle().setText(context.getString(R.string.my_voucher_title_er));
                        holder.getIcon().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_balance_er));
                        break;
                    case 1:
                        holder.getTitle().setText(context.getString(R.string.my_voucher_title_epc));
                        holder.getIcon().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_balance_coupons));
                        break;
                    case 2:
                        holder.getTitle().setText(context.getString(R.string.my_voucher_title_egv));
                        TextView textView3 = holder.getAmount();
                        Object[] args3 = new Object[] {((MyWalletTitle)item).getAmount()};
                        int formatArgs3 = args3.length;
                        // The amount is printed with a fixed ".00", so an amount of 50 shows as
                        // "$50.00".
                        String string4 = String.format("$%s.00", Arrays.copyOf(args3, formatArgs3));
                        textView3.setText(string4);
                        holder.getIcon().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_balance_egv));
                        break;
                    default:
                        holder.getTitle().setText("title");
                        holder.getIcon().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_balance_er));
                }
            }
        }
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View types come from getItemViewType: 0 is the header layout, 1 the voucher row, and any
        // other value (2, for String items) the empty-state layout.
        switch(viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_title_rebates, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_my_voucher, parent, false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_my_voucher_empty_state, parent, false);
        }
        return new ViewHolder(view);
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Wallet2) {
            return 1;
        }
        // Any item that is neither Wallet2 nor String maps to 0, MyWalletTitle included.
        return item instanceof String ? 2 : 0;
    }
    
    /**
     * Holds every view id used across the three layouts. findViewById returns null for ids a
     * layout lacks, so callers must use only the getters that fit the bound item's layout.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        
        private final TextView titleView;
        
        private final ImageView iconView;
        
        private final TextView amountView;
        
        private final RelativeLayout containerView;
        
        private final TextView dateView;
        
        private final TextView quantityView;
        
        private final TextView valueView;
        
        private final ImageView badgeView;
        
        public final ImageView getIcon() {
            return this.iconView;
        }
        
        public final ImageView getBadge() {
            return this.badgeView;
        }
        
        public final RelativeLayout getContainer() {
            return this.containerView;
        }
        
        public final TextView getValue() {
            return this.valueView;
        }
        
        public final TextView getDate() {
            return this.dateView;
        }
        
        public final TextView getQuantity() {
            return this.quantityView;
        }
        
        public final TextView getTitle() {
            return this.titleView;
        }
        
        public final TextView getAmount() {
            return this.amountView;
        }
        
        private static final void onItemClick(Function1 clickListener, Wallet2 item, View view) {
            clickListener.invoke(item);
        }
        
        /**
         * Captures the item in the container's click handler, replacing any earlier handler, then
         * requests focus on the container.
         */
        public final void bind(Wallet2 item, Function1<? super Wallet2, Unit> clickListener) {
            containerView.setOnClickListener(view -> onItemClick(clickListener, item, view));
            containerView.requestFocus();
        }
        
        /**
         * Looks up all eight views once per inflated row, so binding never has to search the view
         * tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView)itemView.findViewById(R.id.title);
            this.iconView = (ImageView)itemView.findViewById(R.id.imgIcon);
            this.amountView = (TextView)itemView.findViewById(R.id.tvAmount);
            this.containerView = (RelativeLayout)itemView.findViewById(R.id.container);
            this.dateView = (TextView)itemView.findViewById(R.id.tvDate);
            this.quantityView = (TextView)itemView.findViewById(R.id.tvQuantity);
            this.valueView = (TextView)itemView.findViewById(R.id.tvValue);
            this.badgeView = (ImageView)itemView.findViewById(R.id.imgBadge);
        }
    }
}
