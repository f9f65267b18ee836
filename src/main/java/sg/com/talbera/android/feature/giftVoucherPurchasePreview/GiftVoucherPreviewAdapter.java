/*
 * Shows a list of gift vouchers, each row with the voucher's image and its quantity. The
 * RecyclerView calls onCreateViewHolder to inflate a row and wrap it in a PreviewViewHolder, which
 * finds the image and quantity views once. onBindViewHolder then fills those views from the
 * voucher at a position, and getItemCount limits the positions to the list size.
 */
package sg.com.talbera.android.feature.giftVoucherPurchasePreview;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.GiftVoucher;

import sg.com.talbera.android.R;

public final class GiftVoucherPreviewAdapter extends RecyclerView.Adapter<GiftVoucherPreviewAdapter.PreviewViewHolder> {
    private final Context context;
    /**
     * Holds the caller's list by reference, with no copy. Later changes to that list change what
     * the adapter reports.
     */
    private List<GiftVoucher> items;

    public static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView textView;

        /**
         * Looks up the child views once per row, so binding does not search the view tree on each
         * bind. The check throws if the view is null.
         */
        public PreviewViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            LinearLayout linearLayout = (LinearLayout) view.findViewById(ViewIds.voucherLayout);
            this.imageView = (ImageView) view.findViewById(ViewIds.voucherImage);
            this.textView = (TextView) view.findViewById(ViewIds.voucherQuantity);
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }

    /**
     * Throws if either argument is null.
     */
    public GiftVoucherPreviewAdapter(List<GiftVoucher> list, Context context) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder previewViewHolder, int position) {
        Intrinsics.checkNotNullParameter(previewViewHolder, "holder");
        // The position must lie in [0, getItemCount()). Glide loads the image asynchronously into
        // the row's ImageView and bypasses its memory cache. The quantity is written as plain
        // decimal text, so a qty of 3 shows "3".
        GiftVoucher giftVoucher = (GiftVoucher) this.items.get(position);
        ((RequestBuilder) Glide.with(this.context).load(giftVoucher.getImage()).skipMemoryCache(true)).into(previewViewHolder.getImageView());
        previewViewHolder.getTextView().setText(String.valueOf(giftVoucher.getQty()));
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passing the parent lets the row's XML layout params apply, and attachToRoot false leaves
        // adding the row to RecyclerView.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_gift_voucher_preview, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.\u2026r_preview, parent, false)");
        return new PreviewViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
