/*
 * Shows gift vouchers in a RecyclerView, with one inflated card per list entry. Each bind wires
 * the card's click to the supplied callback for that voucher and loads the voucher image with
 * Glide. It shows a quantity badge only when the quantity is non-zero. The holder looks up its
 * child views once, when it is created, so binding only reuses those references.
 */
package sg.com.talbera.android.feature.giftVoucher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.GiftVoucher;

import sg.com.talbera.android.R;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class GiftVoucherAdapter extends RecyclerView.Adapter<GiftVoucherAdapter.ViewHolder> {

    /**
     * Held by reference and read on every bind and count query, so changes to the list appear only
     * after the caller notifies the adapter.
     */
    private List<GiftVoucher> items;
    private final Context context;
    /**
     * Called with the voucher whose card was clicked; its Unit result is not used.
     */
    private final Function1<? super GiftVoucher, Unit> onItemClick;

    public GiftVoucherAdapter(List<GiftVoucher> items,
                              Context context,
                              Function1<? super GiftVoucher, Unit> onItemClick) {
        super();
        this.items = items;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(GiftVoucherAdapter.ViewHolder holder, int position) {
        GiftVoucher item = items.get(position);
        holder.bind(item, onItemClick);

        // The application context ties the image request to the app's lifetime rather than to an
        // activity; fitCenter scales the image to fit inside the view.
        RequestBuilder glide = (RequestBuilder) Glide.with(context.getApplicationContext())
                .load(item.getImage())
                .fitCenter();
        // Cross-fades the loaded image in; DiskCacheStrategy.ALL then caches both the source and
        // the transformed image on disk.
        glide.transition(DrawableTransitionOptions.withCrossFade());
        ((RequestBuilder) glide.diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.getImage());

        // Both branches set visibility because holders are recycled, and a badge left from an
        // earlier voucher would otherwise remain on a zero-quantity card. Example: qty 3 shows
        // "3", while qty 0 hides the badge.
        if (item.getQty() == 0) {
            holder.getBadgeLayout().setVisibility(View.GONE);
        } else {
            holder.getBadgeLayout().setVisibility(View.VISIBLE);
            holder.getBadgeText().setText(String.valueOf(item.getQty()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout parameters from the XML are applied.
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_gift_voucher, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout container;
        private final ImageView image;
        private final LinearLayout badgeLayout;
        private final TextView badgeText;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.layout_item_container);
            image = (ImageView) itemView.findViewById(R.id.image);
            badgeLayout = (LinearLayout) itemView.findViewById(R.id.layout_badge);
            badgeText = (TextView) itemView.findViewById(R.id.text_badge);
        }

        public final void bind(GiftVoucher item, Function1<? super GiftVoucher, Unit> clickListener) {
            // Each bind replaces the previous listener, so a recycled card reports the voucher it
            // currently shows.
            container.setOnClickListener(v -> clickListener.invoke(item));
        }

        public final ImageView getImage() {
            return image;
        }

        public final LinearLayout getBadgeLayout() {
            return badgeLayout;
        }

        public final TextView getBadgeText() {
            return badgeText;
        }
    }
}
