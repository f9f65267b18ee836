/*
 * Binds a list of Notification items into RecyclerView rows, showing each item's title, date and
 * content. onCreateViewHolder inflates the row layout, and the holder looks up its child views
 * once; onBindViewHolder then takes the item at the position, re-attaches the row's click and
 * check listeners to that item, and sets texts and visibility. An editable item shows a selection
 * checkbox in place of the read/unread status icon. Checking or unchecking the box and tapping the
 * row are reported to the caller through three Kotlin function callbacks given to the constructor.
 */
package sg.com.talbera.android.feature.notification;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.Notification;

import sg.com.talbera.android.R;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    /**
     * The caller's list itself is stored, so getItemCount and onBindViewHolder always read its
     * current contents; after changing it the caller must notify the adapter for rows to update.
     */
    private final List<Notification> items;
    private final Context context;
    /**
     * Receives the item whose row container was tapped.
     */
    private final Function1<? super Notification, Unit> viewClickListener;
    /**
     * Called with the item when its checkbox becomes checked; the next field is called when it
     * becomes unchecked.
     */
    private final Function1<? super Notification, Unit> deleteClickListener;
    private final Function1<? super Notification, Unit> removeFromDeleteClickListener;

    public NotificationAdapter(
            List<Notification> items,
            Context context,
            Function1<? super Notification, Unit> viewClickListener,
            Function1<? super Notification, Unit> deleteClickListener,
            Function1<? super Notification, Unit> removeFromDeleteClickListener
    ) {
        super();
        this.items = items;
        this.context = context;
        this.viewClickListener = viewClickListener;
        this.deleteClickListener = deleteClickListener;
        this.removeFromDeleteClickListener = removeFromDeleteClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Refer to {@link RecyclerView.Adapter} for further information.
     */
    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification item = items.get(position);
        // Listeners are replaced on every bind because holders are recycled; without this a reused
        // row would report the item it showed before. They are set before setChecked below, so a
        // checked-state change made while restoring this item fires them for this item.
        holder.bindClick(item, viewClickListener);
        holder.bindCheckChange(item, deleteClickListener, removeFromDeleteClickListener);

        holder.getTitleText().setText(item.getTitle());
        holder.getDetailText().setText(item.getDate());
        holder.getMessageText().setText(item.getContent());

        // Editable rows swap the icon for the checkbox; the other branch hides the checkbox and
        // picks the icon drawable from the read flag, e.g. isRead() true gives
        // bg_notification_read, false gives bg_notification_unread.
        if (item.isEditable()) {
            holder.getStatusIcon().setVisibility(View.GONE);
            holder.getSelectCheckBox().setVisibility(View.VISIBLE);
            // Restores the item's own checked state, since a recycled checkbox may still hold the
            // previous item's state.
            holder.getSelectCheckBox().setChecked(item.isChecked());
        } else {
            holder.getStatusIcon().setVisibility(View.VISIBLE);
            holder.getSelectCheckBox().setVisibility(View.GONE);
            int resource = item.isRead() ? R.drawable.bg_notification_read : R.drawable.bg_notification_unread;
            holder.getStatusIcon().setImageResource(resource);
        }
    }

    /**
     * Refer to {@link RecyclerView.Adapter} for further information.
     */
    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row root's layout params are applied.
        return new NotificationViewHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_notification, parent, false)
        );
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout container;
        private final TextView detailText;
        private final TextView titleText;
        private final TextView messageText;
        private final ImageView statusIcon;
        private final CheckBox selectCheckBox;

        /**
         * Each child is found once per holder rather than on every bind; the casts require the row
         * layout to use these exact view types.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(ViewIds.rlNotification);
            detailText = (TextView) itemView.findViewById(ViewIds.tvDate);
            titleText = (TextView) itemView.findViewById(ViewIds.tvHeader);
            messageText = (TextView) itemView.findViewById(ViewIds.tvMessage);
            statusIcon = (ImageView) itemView.findViewById(ViewIds.ivStatus);
            selectCheckBox = (CheckBox) itemView.findViewById(ViewIds.cbSelect);
        }

        /**
         * The clicked view is not used; only the bound item is passed on.
         */
        private static void invokeItemClick(
                Function1<? super Notification, Unit> clickListener,
                Notification item,
                View it
        ) {
            clickListener.invoke(item);
        }

        // Checking calls the first listener, unchecking the second.
        private static void onCheckToggled(
                Function1<? super Notification, Unit> clickListener,
                Notification item,
                Function1<? super Notification, Unit> clickListener2,
                CompoundButton buttonView, boolean isChecked
        ) {
            if (isChecked) {
                clickListener.invoke(item);
            } else {
                clickListener2.invoke(item);
            }
        }

        public final void bindClick(Notification item, Function1<? super Notification, Unit> clickListener) {
            // The lambda captures this item, so each bind overwrites the previous click target.
            container.setOnClickListener(it -> invokeItemClick(clickListener, item, it));
        }

        public final void bindCheckChange(
                Notification item, Function1<? super Notification, Unit> clickListener,
                Function1<? super Notification, Unit> clickListener2
        ) {
            // Replaces any earlier checked-change listener, so only the latest bound item's
            // callbacks run.
            selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onCheckToggled(clickListener, item, clickListener2, buttonView, isChecked));
        }

        public final CheckBox getSelectCheckBox() {
            return selectCheckBox;
        }

        public final ImageView getStatusIcon() {
            return statusIcon;
        }

        public final TextView getDetailText() {
            return detailText;
        }

        public final TextView getMessageText() {
            return messageText;
        }

        public final TextView getTitleText() {
            return titleText;
        }
    }
}
