/*
 * Shows a mixed list in a RecyclerView where Tenant2 entries become tenant rows and every other
 * entry becomes a section title. getItemViewType picks type 1 or 0 from the entry's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. A single holder
 * class serves both layouts. A tap on a tenant row's phone text passes that tenant to the click
 * callback given to the constructor.
 */
package sg.com.talbera.android.feature.tenants;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.Tenant2;

import sg.com.talbera.android.R;

public final class TenantsAdapter extends RecyclerView.Adapter<TenantsAdapter.TenantViewHolder> {

    private final List<Object> items;
    private final Context context;
    private final Function1<Tenant2, Unit> callClickListener;

    public TenantsAdapter(List<? extends Object> items,
                          Context context,
                          Function1<? super Tenant2, Unit> callClickListener) {
        super();
        // The caller's list is kept by reference through an unchecked cast, so later changes to it
        // show up in the adapter only after the matching notify call.
        this.items = (List<Object>) items;
        this.context = context;
        this.callClickListener = (Function1<Tenant2, Unit>) callClickListener;
    }

    // Tenant rows use view type 1; any other item is a section title (type 0).
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Tenant2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(TenantViewHolder holder, int position) {
        Object item = items.get(position);

        if (item instanceof Tenant2) {
            Tenant2 tenant = (Tenant2) item;
            // bind sets a new click listener each time, so a recycled holder reports the tenant
            // bound most recently rather than the earlier one.
            holder.bind(tenant, callClickListener);
            holder.getNameView().setText(tenant.getName());
            holder.getDetailView().setText(tenant.getDescription());
            holder.getNumberView().setText(tenant.getUnitNo());
            holder.getTypeView().setText(tenant.getPhone());

            // Striping follows the tenant's own index, not the adapter position, so title rows
            // between tenants do not shift the colours; for example index 4 gives 4 % 2 = 0 and
            // white_01, and index 3 gives baby_blue_07.
            if (tenant.getIndex() == 0 || tenant.getIndex() % 2 == 0) {
                holder.getLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.white_01));
            } else {
                holder.getLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.baby_blue_07));
            }
        } else {
            // Title entries need not be Strings, since whatever toString returns is shown as the
            // title.
            holder.getTitleView().setText(item.toString());
        }
    }

    @Override
    public TenantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the title layout and any other value gets the tenant layout; getItemViewType
        // only ever returns 0 or 1. Passing false lets RecyclerView attach the row itself.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_title_tenants, parent, false);
            return new TenantViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_tenant, parent, false);
            return new TenantViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class TenantViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout layout;
        private final TextView nameView;
        private final TextView detailView;
        private final TextView numberView;
        private final TextView typeView;
        private final TextView titleView;

        /**
         * findViewById returns null for an id that is not in the inflated layout, so a holder can
         * only use the fields whose views its layout holds. onBindViewHolder touches titleView
         * only for title rows and the other views only for tenant rows.
         */
        public TenantViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(ViewIds.rowLayout);
            nameView = itemView.findViewById(ViewIds.nameText);
            numberView = itemView.findViewById(ViewIds.unitText);
            detailView = itemView.findViewById(ViewIds.descriptionText);
            typeView = itemView.findViewById(ViewIds.phoneText);
            titleView = itemView.findViewById(ViewIds.titleText);
        }

        /**
         * The View argument is unused; the callback receives only the tenant captured by bind.
         */
        private static void onItemClicked(Function1 callClickListener, Tenant2 item, View view) {
            callClickListener.invoke(item);
        }

        public final void bind(final Tenant2 item, final Function1<? super Tenant2, Unit> callClickListener) {
            typeView.setOnClickListener((View view) -> {
                onItemClicked(callClickListener, item, view);
            });
        }

        public final RelativeLayout getLayout() {
            return layout;
        }

        public final TextView getDetailView() {
            return detailView;
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final TextView getTypeView() {
            return typeView;
        }

        public final TextView getTitleView() {
            return titleView;
        }

        public final TextView getNumberView() {
            return numberView;
        }
    }
}
