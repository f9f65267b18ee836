/*
 * Shows the redeemed-transaction list on a pull-to-refresh screen and reacts to paging events on
 * the default EventBus. onStart registers for events and sets up the refresh and load-more
 * listeners, which post request events. The @Subscribe handlers below stop the spinners, switch
 * the empty state and tell the adapter to redraw. The list given to the constructor is the same
 * one the adapter reads, so the handlers only notify the adapter and pass no data. onResume
 * reports the screen to a ResultCallback that is resolved lazily from Koin.
 */
package sg.com.talbera.android.feature.accountHistory.redeemed;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.domain.ResultCallback;
import app.model.Redeemed;
import app.model.RedeemedTransaction;

import sg.com.talbera.android.R;
import sg.com.talbera.android.model2.Blank;
import sg.com.talbera.android.model2.DataHolder;
import sg.com.talbera.android.model2.ItemBox;
import sg.com.talbera.android.model2.ItemCarrier;
import sg.com.talbera.android.model2.ItemCell;
import sg.com.talbera.android.model2.ItemSlot;
import sg.com.talbera.android.model2.ItemTray;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

public final class RedeemedTransactionFragment extends Fragment {

    /**
     * Shared by reference with each adapter built in updateList, which is why notifyDataSetChanged
     * alone is enough to redraw the rows.
     */
    private final ArrayList<RedeemedTransaction> redeemedItems;

    private final Lazy analyticsLazy;

    public RedeemedTransactionFragment(ArrayList<RedeemedTransaction> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.redeemedItems = list;
        final Function0<ParameterList> qualifierSupplier = ParameterListKt.emptyParameterDefinition();
        // Nothing is resolved here; the Koin lookup waits for the first getAnalytics call, which
        // onResume makes.
        this.analyticsLazy = LazyKt.lazy(new AnalyticsLazyInitializer(this, "", null, qualifierSupplier));
    }

    /**
     * Runs on every onStart, so a new adapter is set each time. The layout manager is created only
     * when none exists, so it survives repeated calls.
     */
    private final void updateList() {

        Context context = getContext();
        // Without a context no adapter is built, but the empty-text switch below still runs.
        if (context != null) {

            View view = getView();
            if (((RecyclerView) (view == null ? null : view.findViewById(ViewIds.recyclerView))).getLayoutManager() == null) {
                View view2 = getView();
                ((RecyclerView) (view2 == null ? null : view2.findViewById(ViewIds.recyclerView))).setLayoutManager(new LinearLayoutManager(context));
            }
            View view3 = getView();
            ((RecyclerView) (view3 == null ? null : view3.findViewById(ViewIds.recyclerView))).setAdapter(new RedeemedTransactionAdapter(getRedeemedItems(), context));

        }
        // The empty message reflects the list size at this moment; a later ItemCell event for a
        // RedeemedTransaction hides it again.
        if (this.redeemedItems.isEmpty()) {
            View view4 = getView();
            ((TextView) (view4 == null ? null : view4.findViewById(ViewIds.emptyText))).setVisibility(View.VISIBLE);
        } else {
            View view5 = getView();
            ((TextView) (view5 == null ? null : view5.findViewById(ViewIds.emptyText))).setVisibility(View.GONE);
        }
    }

    /**
     * Called from onStart after the view exists; setting the listeners again replaces the earlier
     * ones.
     */
    private final void setupListeners() {

        View view = getView();
        ((SmartRefreshLayout) (view == null ? null : view.findViewById(ViewIds.refreshLayout))).setOnRefreshListener(it -> onRefresh(it));
        View view2 = getView();
        ((SmartRefreshLayout) (view2 == null ? null : view2.findViewById(ViewIds.refreshLayout))).setOnLoadMoreListener(it -> onLoadMore(it));
        updateList();
    }

    /**
     * Asks for fresh data only by posting an ItemCarrier that wraps a RedeemedTransaction built
     * with null arguments. The refresh spinner keeps running until a Blank or ItemCell event stops
     * it.
     */
    private static final void onRefresh(RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
        EventBus.getDefault().post(new ItemCarrier(new RedeemedTransaction(null, null, null, null, null, null, 63, null)));
    }

    /**
     * Works like onRefresh but posts an ItemSlot; an ItemTray, Blank or ItemBox event ends this
     * spinner.
     */
    private static final void onLoadMore(RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
        EventBus.getDefault().post(new ItemSlot(new RedeemedTransaction(null, null, null, null, null, null, 63, null)));
    }

    /**
     * The first call triggers the Koin resolution in AnalyticsLazyInitializer, and later calls
     * return the same cached instance.
     */
    public final ResultCallback getAnalytics() {
        return (ResultCallback) this.analyticsLazy.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_redeemed_transaction, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Pairs with the register in onStart; unregistering before the view goes away stops the
        // handlers, which all reach into the view, from being delivered events afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public final void onEvent(DataHolder e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.getData();
        // Always ends in a NullPointerException
        throw null;
    }

    @Subscribe
    public final void onEvent(Blank e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Ends both the refresh and the load-more animation, whichever of them is running.
        View view = getView();
        ((SmartRefreshLayout) (view == null ? null : view.findViewById(ViewIds.refreshLayout))).finishRefresh();
        View view2 = getView();
        ((SmartRefreshLayout) (view2 == null ? null : view2.findViewById(ViewIds.refreshLayout))).finishLoadMore();
    }

    @Subscribe
    public final void onEvent(ItemBox e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Only Redeemed items count here; for those, load-more is closed and marked as having no
        // more data.
        if (e.getItem() instanceof Redeemed) {
            View view = getView();
            ((SmartRefreshLayout) (view == null ? null : view.findViewById(ViewIds.refreshLayout))).finishLoadMoreWithNoMoreData();
        }
    }

    @Subscribe
    public final void onEvent(ItemCell e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Handled as a refresh result: the empty text is hidden, the list is shown, the refresh
        // spinner stops and the rows are redrawn from the shared list.
        if (e.getItem() instanceof RedeemedTransaction) {
            View view = getView();
            ((TextView) (view == null ? null : view.findViewById(ViewIds.emptyText))).setVisibility(View.GONE);
            View view2 = getView();
            ((SmartRefreshLayout) (view2 == null ? null : view2.findViewById(ViewIds.refreshLayout))).setVisibility(View.VISIBLE);
            View view3 = getView();
            ((SmartRefreshLayout) (view3 == null ? null : view3.findViewById(ViewIds.refreshLayout))).finishRefresh();
            View view4 = getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view4 == null ? null : view4.findViewById(ViewIds.recyclerView))).getAdapter();
            // getAdapter is null if updateList never ran with a context, and then there is nothing
            // to redraw.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public final void onEvent(ItemTray e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The load-more counterpart of ItemCell: only the load-more spinner stops, and the empty
        // text is left as it is.
        if (e.getItem() instanceof RedeemedTransaction) {
            View view = getView();
            ((SmartRefreshLayout) (view == null ? null : view.findViewById(ViewIds.refreshLayout))).finishLoadMore();
            View view2 = getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view2 == null ? null : view2.findViewById(ViewIds.recyclerView))).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so the screen is reported again on every return,
        // under the fixed key and the class's simple name.
        ResultCallback analytics = getAnalytics();
        String simpleName = RedeemedTransactionFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "RedeemedTransactionFragment::class.java.simpleName");
        analytics.onResult("transaction-history-redeemed-screen", simpleName);
    }

    /**
     * onStart runs again each time the screen comes back into view, while unregistering happens
     * in onDestroyView. The isRegistered check stops a second register, which EventBus rejects.
     */
    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupListeners();
    }

    /**
     * Returns the same list instance the fragment holds; updateList passes it to each new adapter.
     */
    public final ArrayList<RedeemedTransaction> getRedeemedItems() {
        return this.redeemedItems;
    }
}
