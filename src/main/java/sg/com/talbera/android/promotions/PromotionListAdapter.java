/*
 * Binds a list of promotions into RecyclerView rows inflated from the promotions list layout. Each
 * row shows an image, a title, a date and an optional tag badge, and tapping a row hands its
 * promotion to the supplied listener. The holder caches each row's child views, and
 * onBindViewHolder refills them whenever a row is used. The binding matches the grid adapter's but
 * has no preload request.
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sg.com.talbera.android.R;

public final class PromotionListAdapter extends RecyclerView.Adapter<PromotionListAdapter.ListViewHolder> {
    /**
     * Holds the row's child views, found once at creation; the adapter reads them through the
     * getters during binding.
     */
    public static final class ListViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout container;
        private final ImageView image;
        private final TextView title;
        private final TextView subtitle;
        private final TextView badge;

        public ListViewHolder(View itemView) {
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
            // Setting the listener on each bind overwrites the previous one, and the lambda
            // captures this item, so taps on a recycled row report its current promotion.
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

    /**
     * The list is held by reference, so getItemCount follows later changes made to that same list.
     */
    public PromotionListAdapter(List<Promotion> items, Context context, Function1<? super Promotion, Unit> openDetailsClickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = (Function1<Promotion, Unit>) openDetailsClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int i) {
        Promotion promotion = this.items.get(i);
        holder.bindClick(promotion, this.clickListener);
        holder.getSubtitle().setText(promotion.getDate());
        holder.getTitle().setText(promotion.getTitle());
        // A recycled row may still show a badge, so an empty tag resets it to 8 (GONE), while a
        // non-empty tag sets 0 (VISIBLE) and fills in its text.
        if (promotion.getTag().length() > 0) {
            holder.getBadge().setVisibility(0);
            holder.getBadge().setText(promotion.getTag());
        } else {
            holder.getBadge().setVisibility(8);
        }
        RequestBuilder<Drawable> request = Glide.with(this.context).load(promotion.getImage());
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(holder.getImage());
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false: the parent only supplies layout parameters, and RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_promotions_list, parent, false);
        return new ListViewHolder(view);
    }
}
