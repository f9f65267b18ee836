/*
 * Shows issued transactions in a RecyclerView with pull-to-refresh and load-more, and reaches the
 * data side only through the default EventBus. onStart registers the fragment and wires the
 * listeners, which post request events carrying a blank IssuedTransaction. The @Subscribe handlers
 * stop the refresh or load-more indicators and call notifyDataSetChanged on the adapter. That
 * adapter shares the list passed to the constructor, so new rows show only if that same list was
 * changed. onResume reports a screen view through a ResultCallback resolved lazily from Koin, and
 * onDestroyView unregisters the fragment.
 */
package sg.com.talbera.android.feature.accountHistory.transactions;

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
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.domain.ResultCallback;
import app.model.Earned;
import app.model.IssuedTransaction;

import sg.com.talbera.android.R;
import sg.com.talbera.android.model2.Blank;
import sg.com.talbera.android.model2.DataHolder;
import sg.com.talbera.android.model2.ItemBox;
import sg.com.talbera.android.model2.ItemCell;
import sg.com.talbera.android.model2.ItemSlot;
import sg.com.talbera.android.model2.ItemTray;
import sg.com.talbera.android.model2.ItemCarrier;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import org.koin.core.parameter.ParameterListKt;

public final class IssuedTransactionFragment extends Fragment {

    /**
     * The fragment only reads this list. It is handed to each new adapter, so data changes must go
     * into this same instance before an item event asks for a redraw.
     */
    private final ArrayList<IssuedTransaction> transactions;

    /**
     * The Koin lookup runs on the first getAnalytics call, and the instance is cached after that.
     */
    private final Lazy analytics$delegate;

    public IssuedTransactionFragment(ArrayList<IssuedTransaction> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.transactions = arrayList;
        // The fragment serves as the ComponentCallbacks used to reach Koin, with a null scope and
        // no parameters.
        this.analytics$delegate = LazyKt.lazy(new AnalyticsProvider(this, "", null, ParameterListKt.emptyParameterDefinition()));
    }

    /**
     * Builds a new adapter over the list on each call. Since onStart calls this every time, the
     * rows always reflect the list's current contents. The layout manager is set only when
     * missing, because the RecyclerView keeps it between calls.
     */
    private final void refreshContent() {
        Context context = getContext();
        // With no context, meaning the fragment is not attached, the adapter step is skipped, but
        // the empty-text update below still runs.
        if (context != null) {
            View view = getView();
            if (((RecyclerView) (view == null ? null : view.findViewById(ViewIds.transactionList))).getLayoutManager() == null) {
                View view2 = getView();
                ((RecyclerView) (view2 == null ? null : view2.findViewById(ViewIds.transactionList))).setLayoutManager(new LinearLayoutManager(context));
            }
            View view3 = getView();
            ((RecyclerView) (view3 == null ? null : view3.findViewById(ViewIds.transactionList))).setAdapter(new EarnedPointsAdapter(getTransactions(), context));

        }
        // The empty text follows the list only at this moment. A later ItemCell event hides it
        // whatever the list holds.
        if (transactions.isEmpty()) {
            View view = getView();
            ((TextView) (view == null ? null : view.findViewById(ViewIds.emptyText))).setVisibility(View.VISIBLE);
        } else {
            View view2 = getView();
            ((TextView) (view2 == null ? null : view2.findViewById(ViewIds.emptyText))).setVisibility(View.GONE);
        }

    }

    /**
     * A pull-down refresh posts an ItemCarrier request, and a pull-up load-more posts an ItemSlot
     * request. Both listeners are set on every onStart, and then the list is rebuilt.
     */
    private final void setupListeners() {
        View view = getView();
        ((SmartRefreshLayout) (view == null ? null : view.findViewById(ViewIds.refreshLayout))).setOnRefreshListener(IssuedTransactionFragment::onLoadMore);
        View view2 = getView();
        ((SmartRefreshLayout) (view2 == null ? null : view2.findViewById(ViewIds.refreshLayout))).setOnLoadMoreListener(IssuedTransactionFragment::onRefresh);


        refreshContent();
    }

    /**
     * The blank IssuedTransaction only marks the request by its type. The ItemCell and ItemTray
     * handlers likewise act only when their item is an IssuedTransaction, ItemBox on the issued end mark (Earned).
     */
    private static void onLoadMore(RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
        EventBus eventBus = EventBus.getDefault();
        ItemCarrier event = new ItemCarrier(new IssuedTransaction(null, null, null, null, null, null, null, 127, null));
        eventBus.post(event);
    }

    /**
     * Attached as the load-more listener, so ItemSlot is the event posted when the user pulls up.
     */
    private static void onRefresh(RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
        EventBus eventBus = EventBus.getDefault();
        ItemSlot event = new ItemSlot(new IssuedTransaction(null, null, null, null, null, null, null, 127, null));
        eventBus.post(event);
    }

    /**
     * Each call after the first returns the cached ResultCallback without going back to Koin.
     */
    public final ResultCallback getAnalytics() {
        return (ResultCallback) analytics$delegate.getValue();
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Every handler casts lookups of transactionList, emptyText and refreshLayout, so this
        // layout must contain all three ids.
        return layoutInflater.inflate(R.layout.fragment_redeemed_transaction, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is destroyed keeps handlers from running while getView
        // returns null. Each of them dereferences a view looked up from it.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // Reads the payload and then always ends in a NullPointerException.
    @Subscribe
    public final void onEvent(DataHolder e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.getData();
        throw null;
    }

    /**
     * Stops both the refresh and the load-more indicator, whichever is running.
     */
    @Subscribe
    public final void onEvent(Blank e) {
        Intrinsics.checkNotNullParameter(e, "e");
        View view = getView();
        ((SmartRefreshLayout) (view == null ? null : view.findViewById(ViewIds.refreshLayout))).finishRefresh();
        View view2 = getView();
        ((SmartRefreshLayout) (view2 == null ? null : view2.findViewById(ViewIds.refreshLayout))).finishLoadMore();
    }

    /**
     * Only an Earned item counts. It ends the load-more indicator and marks that there is no more
     * data, which stops further load-more pulls.
     */
    @Subscribe
    public final void onEvent(ItemBox e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (e.getItem() instanceof Earned) {
            View view = getView();
            ((SmartRefreshLayout) (view == null ? null : view.findViewById(ViewIds.refreshLayout))).finishLoadMoreWithNoMoreData();
        }
    }


    /**
     * Other item types are ignored. An IssuedTransaction item hides the empty text, shows the
     * refresh layout, stops the refresh indicator and redraws rows from the shared list.
     */
    @Subscribe
    public final void onEvent(ItemCell e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (e.getItem() instanceof IssuedTransaction) {
            View view = getView();
            ((TextView) (view == null ? null : view.findViewById(ViewIds.emptyText))).setVisibility(View.GONE);
            View view2 = getView();
            ((SmartRefreshLayout) (view2 == null ? null : view2.findViewById(ViewIds.refreshLayout))).setVisibility(View.VISIBLE);
            View view3 = getView();
            ((SmartRefreshLayout) (view3 == null ? null : view3.findViewById(ViewIds.refreshLayout))).finishRefresh();
            View view4 = getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view4 == null ? null : view4.findViewById(ViewIds.transactionList))).getAdapter();
            // The adapter is null if refreshContent ran without a context.
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike ItemCell, this stops only the load-more indicator and leaves the empty text and the
     * refresh layout as they are.
     */
    @Subscribe
    public final void onEvent(ItemTray e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (e.getItem() instanceof IssuedTransaction) {
            View view = getView();
            ((SmartRefreshLayout) (view == null ? null : view.findViewById(ViewIds.refreshLayout))).finishLoadMore();
            View view2 = getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view2 == null ? null : view2.findViewById(ViewIds.transactionList))).getAdapter();
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen is reported again.
        ResultCallback analytics = getAnalytics();
        String simpleName = IssuedTransactionFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "IssuedTransactionFragment::class.java.simpleName");
        // Sends a fixed screen key together with the fragment's simple class name.
        analytics.onResult("transaction-history-issued-screen", simpleName);
    }

    /**
     * The isRegistered guard is needed because onStart runs on every return to the screen, and
     * EventBus throws if the same subscriber registers twice. Registration lasts until onDestroyView,
     * so handlers can still run while the fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupListeners();
    }

    public final ArrayList<IssuedTransaction> getTransactions() {
        return this.transactions;
    }
}
