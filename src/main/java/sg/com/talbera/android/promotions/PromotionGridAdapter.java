/*
 * Binds a list of promotions into RecyclerView grid cells. Each cell shows an image, a title, a
 * date and an optional tag badge, and a tap on the cell passes its promotion to the supplied
 * listener. Cells are inflated from the single-grid layout, the holder caches their child views,
 * and onBindViewHolder refills them each time a cell is used or reused.
 */
package sg.com.talbera.android.promotions;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Promotion;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sg.com.talbera.android.R;

public final class PromotionGridAdapter extends RecyclerView.Adapter<PromotionGridAdapter.GridViewHolder> {
    /**
     * Looks up the cell's child views once, at creation, so binding does not search the layout
     * again on each recycle.
     */
    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout container;
        private final ImageView image;
        private final TextView title;
        private final TextView subtitle;
        private final TextView badge;

        public GridViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(ViewIds.itemContainer);
            image = (ImageView) itemView.findViewById(ViewIds.image);
            title = (TextView) itemView.findViewById(ViewIds.itemTitle);
            subtitle = (TextView) itemView.findViewById(ViewIds.itemSubtitle);
            badge = (TextView) itemView.findViewById(ViewIds.itemBadge);
        }

        private static final void onItemClicked(Function1 clickListener, Promotion item, View view) {
            clickListener.invoke(item);
        }

        public final void bindClick(Promotion item, Function1<? super Promotion, Unit> clickListener) {
            // Replaces any listener from an earlier bind, so a recycled cell reports only the
            // promotion bound to it last.
            this.container.setOnClickListener(view -> onItemClicked(clickListener, item, view));
        }

        public final ImageView getImage() {
            return this.image;
        }

        public final TextView getSubtitle() {
            return this.subtitle;
        }

        public final TextView getBadge() {
            return this.badge;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }

    private final Context context;
    private final Function1<Promotion, Unit> clickListener;
    private final List<Promotion> items;

    public PromotionGridAdapter(List<Promotion> items, Context context, Function1<? super Promotion, Unit> openDetailsClickListener) {
        this.items = items;
        this.context = context;
        // The unchecked cast holds because a listener that accepts any supertype of Promotion also
        // accepts a Promotion.
        this.clickListener = (Function1<Promotion, Unit>) openDetailsClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int i) {
        Promotion promotion = this.items.get(i);
        // Starts a separate Glide preload of the same image with the disk cache turned off, ahead
        // of the display request below.
        Glide.with(this.context).load(promotion.getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).preload();
        holder.bindClick(promotion, this.clickListener);
        holder.getSubtitle().setText(promotion.getDate());
        holder.getTitle().setText(promotion.getTitle());
        // Both branches are needed because a recycled cell keeps its previous badge state. A tag
        // of "NEW" sets visibility 0 (VISIBLE) and shows the text, while an empty tag sets 8
        // (GONE) so the badge takes no space.
        if (promotion.getTag().length() > 0) {
            holder.getBadge().setVisibility(0);
            holder.getBadge().setText(promotion.getTag());
        } else {
            holder.getBadge().setVisibility(8);
        }
        RequestBuilder<Drawable> request = Glide.with(this.context).load(promotion.getImage());
        request.transition(DrawableTransitionOptions.withCrossFade());
        // Glide binds the load to the ImageView, so a new bind replaces any load still pending for
        // a recycled cell.
        request.into(holder.getImage());
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_promotion_single_grid, parent, false);
        return new GridViewHolder(view);
    }
}
