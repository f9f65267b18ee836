/*
 * Binds a list of IssuedTransaction records to rows inflated from adapter_earned, one row per
 * entry. onCreateViewHolder inflates a row, and the view holder caches seven child views of it.
 * onBindViewHolder fills in the date, expiry, store and description, then picks a layout by
 * transaction type and shades rows alternately. The type is compared against "I-Points" and "ERV",
 * ignoring case. The list is held by reference, so a caller that changes it must notify the
 * adapter itself.
 */
package sg.com.talbera.android.feature.accountHistory.transactions;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.model.IssuedTransaction;

import sg.com.talbera.android.R;

public final class EarnedPointsAdapter extends RecyclerView.Adapter<EarnedPointsAdapter.EarnedPointsViewHolder> {

    /**
     * This is the caller's own list, not a copy, and it is read on every bind and count. Changes
     * show only after a notify call.
     */
    private final List<IssuedTransaction> items;

    private final Context context;

    /**
     * The type markers are compared ignoring case, so "i-points" or "erv" also match.
     */
    private final String ipointsType = "I-Points";

    private final String ervType = "ERV";

    public EarnedPointsAdapter(List<IssuedTransaction> list, Context context) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(EarnedPointsViewHolder earnedPointsViewHolder, int position) {
        Intrinsics.checkNotNullParameter(earnedPointsViewHolder, "holder");
        IssuedTransaction transaction = items.get(position);
        earnedPointsViewHolder.getTitle().setText(transaction.getDate());
        TextView expiry = earnedPointsViewHolder.getExpiry();
        // Gives "EXPIRES ON " followed by the expired date. A null date prints as "null", because
        // String.format renders null that way.
        String format = String.format("EXPIRES ON %s", Arrays.copyOf(new Object[]{transaction.getExpiredDate()}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        expiry.setText(format);
        earnedPointsViewHolder.getNote().setText(transaction.getStoreName());
        earnedPointsViewHolder.getDetail().setText(transaction.getDescription());

        // Each branch sets the visibility of every view it touches, because rows are recycled. A
        // view hidden while bound to an ERV row would otherwise stay hidden when the row is
        // rebound to an I-Points row. A null type matches neither marker and falls to the last
        // branch.
        if (StringsKt.equals(transaction.getType(), ipointsType, true)) {
            earnedPointsViewHolder.getPoints().setVisibility(View.VISIBLE);
            earnedPointsViewHolder.getValue().setVisibility(View.GONE);
            // I-Points rows put the earned amount in points. They hide value and both ERV views
            // and show detail.
            earnedPointsViewHolder.getPoints().setText(transaction.getAmountEarn());
            ((ShapeableImageView) earnedPointsViewHolder.itemView.findViewById(ViewIds.ervIcon)).setVisibility(View.GONE);
            earnedPointsViewHolder.getDetail().setVisibility(View.VISIBLE);

            ((TextView) earnedPointsViewHolder.itemView.findViewById(ViewIds.ervAmount)).setVisibility(View.GONE);
        } else if (StringsKt.equals(transaction.getType(), ervType, true)) {
            // In ERV rows, points and value both end up hidden, while the ERV icon and ervAmount
            // show, with the amount in ervAmount. The note text is replaced by the point field,
            // overwriting the store name set above.
            earnedPointsViewHolder.getPoints().setVisibility(View.GONE);
            earnedPointsViewHolder.getValue().setVisibility(View.VISIBLE);
            earnedPointsViewHolder.getValue().setVisibility(View.GONE);
            ((ShapeableImageView) earnedPointsViewHolder.itemView.findViewById(ViewIds.ervIcon)).setVisibility(View.VISIBLE);
            ((TextView) earnedPointsViewHolder.itemView.findViewById(ViewIds.note)).setText(transaction.getPoint());

            earnedPointsViewHolder.getDetail().setVisibility(View.GONE);
            ((TextView) earnedPointsViewHolder.itemView.findViewById(ViewIds.ervAmount)).setVisibility(View.VISIBLE);
            ((TextView) earnedPointsViewHolder.itemView.findViewById(ViewIds.ervAmount)).setText(transaction.getAmountEarn());
        } else {
            ((TextView) earnedPointsViewHolder.itemView.findViewById(ViewIds.ervAmount)).setVisibility(View.GONE);

            // Any other type, including null, shows the earned amount in value and hides points
            // and both ERV views.
            earnedPointsViewHolder.getDetail().setVisibility(View.VISIBLE);
            earnedPointsViewHolder.getPoints().setVisibility(View.GONE);
            earnedPointsViewHolder.getValue().setVisibility(View.VISIBLE);
            earnedPointsViewHolder.getValue().setText(transaction.getAmountEarn());
            ((ShapeableImageView) earnedPointsViewHolder.itemView.findViewById(ViewIds.ervIcon)).setVisibility(View.GONE);
        }

        // Even positions get white_01 and odd ones get baby_blue_07. For example, position 3 gives
        // 3 % 2 = 1, so it is baby blue. The colour is set on every bind because a recycled row
        // keeps its old colour.
        if (position == 0 || position % 2 == 0) {
            earnedPointsViewHolder.getContainer().setBackgroundColor(ContextCompat.getColor(context, R.color.white_01));
        } else {
            earnedPointsViewHolder.getContainer().setBackgroundColor(ContextCompat.getColor(context, R.color.baby_blue_07));
        }
    }

    @Override
    public EarnedPointsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row takes its layout params from it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_earned, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.…er_earned, parent, false)");
        return new EarnedPointsViewHolder(inflate);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * Looks up seven fixed children once per inflated row, so binding needs no repeated searches.
     * ervIcon and ervAmount are not cached, and each bind looks them up again on the row.
     */
    public static final class EarnedPointsViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout container;

        private final TextView title;

        private final TextView note;

        private final TextView detail;

        private final TextView expiry;

        private final TextView points;

        private final TextView value;

        public EarnedPointsViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            container = (RelativeLayout) view.findViewById(ViewIds.container);
            title = (TextView) view.findViewById(ViewIds.title);
            note = (TextView) view.findViewById(ViewIds.note);
            detail = (TextView) view.findViewById(ViewIds.detail);
            expiry = (TextView) view.findViewById(ViewIds.expiry);
            points = (TextView) view.findViewById(ViewIds.points);
            value = (TextView) view.findViewById(ViewIds.value);
        }

        public final RelativeLayout getContainer() {
            return this.container;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getDetail() {
            return this.detail;
        }

        public final TextView getValue() {
            return this.value;
        }

        public final TextView getExpiry() {
            return this.expiry;
        }

        public final TextView getPoints() {
            return this.points;
        }

        public final TextView getNote() {
            return this.note;
        }
    }
}
