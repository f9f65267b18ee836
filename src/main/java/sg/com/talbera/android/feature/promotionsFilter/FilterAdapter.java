/*
 * Shows a list of Filter entries as rows with a title and a checkbox, in alternating background
 * colours. The caller supplies the list and a click callback. The adapter never changes a Filter's
 * selection itself: a tap on the row or on the checkbox hands the Filter to the callback, which is
 * expected to update it and notify the adapter. ViewHolder looks up its three views once per
 * inflated row.
 */
package sg.com.talbera.android.feature.promotionsFilter;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Filter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sg.com.talbera.android.R;

public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show here after the
     * adapter is notified.
     */
    private final List<Filter> items;
    private final Context context;
    private final Function1<Filter, Unit> clickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_promotions_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Filter item = this.items.get(position);
        // Listeners are set again on every bind, so a recycled row always reports the item it
        // currently shows rather than the one it was first bound to.
        holder.bind(item, this.clickListener);
        holder.getTitle().setText(item.getName());
        holder.getCheckBox().setChecked(item.isSelected());
        // Alternate row backgrounds
        if (position != 0 && position % 2 != 0) {
            // Odd positions (1, 3, 5, ...) take the blue colour. Position 0 and the other even
            // positions go to the else branch and get white, because the position != 0 test never
            // excludes an odd number.
            holder.getLayout().setBackgroundColor(ContextCompat.getColor(this.context, R.color.baby_blue_07));
        } else {
            holder.getLayout().setBackgroundColor(ContextCompat.getColor(this.context, R.color.white_01));
        }

    }

    public FilterAdapter(List<Filter> items, Context context, Function1<? super Filter, Unit> openDetailsClickListener) {
        super();
        this.items = items;
        this.context = context;
        // The cast holds because a function accepting any supertype of Filter also accepts a
        // Filter.
        this.clickListener = (Function1<Filter, Unit>)openDetailsClickListener;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout layout;
        private final TextView title;
        private final CheckBox checkBox;

        public final void bind(final Filter item, final Function1<? super Filter, Unit> clickListener) {
            // The row and its checkbox report the same item, so a tap on either reaches the
            // callback once.
            this.layout.setOnClickListener(view -> clickListener.invoke(item));
            this.checkBox.setOnClickListener(view -> clickListener.invoke(item));
        }

        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        public final RelativeLayout getLayout() {
            return this.layout;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            this.layout = (RelativeLayout)itemView.findViewById(ViewIds.layout);
            this.title = (TextView)itemView.findViewById(ViewIds.title);
            this.checkBox = (CheckBox)itemView.findViewById(ViewIds.checkBox);
        }
    }
}
