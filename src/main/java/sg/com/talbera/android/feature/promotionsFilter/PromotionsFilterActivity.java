/*
 * Screen where the user picks store and promotion filters. On start it pushes an empty query into
 * queryRelay, and the presenter answers with HomeState values. render shows a loading view, an
 * error snackbar or the two filter lists, or finishes with RESULT_OK. The filter lists are fields
 * that the adapters and click handlers change in place. Apply gathers them into selectedFilters
 * and emits that list on filterRelay, and the presenter searches with it. The presenter comes from
 * a lazy Koin lookup built in the constructor.
 */
package sg.com.talbera.android.feature.promotionsFilter;

import sg.com.talbera.android.ViewIds;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.domain.error.MessageException;
import app.model.Filter;
import app.state.HomeState;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sg.com.talbera.android.R;
import sg.com.talbera.android.base.BaseActivity;
import kotlin.text.StringsKt;
import org.koin.core.parameter.ParameterListKt;
import timber.log.Timber;

public final class PromotionsFilterActivity extends
    BaseActivity<HomeState, PromotionsFilterView, PromotionsFilterPresenter> implements PromotionsFilterView {
    private final Lazy<PromotionsFilterPresenter> presenterLazy;
    /**
     * PublishSubject delivers only to subscribers present at the moment of onNext, with no replay,
     * so a value sent before the presenter subscribes is lost.
     */
    private final PublishSubject<String> queryRelay;
    private final PublishSubject<List<Filter>> filterRelay;
    /**
     * storeFilters and promotionFilters are the lists the adapters display. showFilters refills
     * them in place rather than replacing them, so an adapter holding one of them sees the new
     * contents.
     */
    private final ArrayList<Filter> promotionFilters;
    private final ArrayList<Filter> storeFilters;
    /**
     * Rebuilt on every Apply, and the same list instance is emitted each time.
     */
    private final ArrayList<Filter> selectedFilters;

    private final void hideLoading() {
        // 8 is View.GONE.
        this.findViewById(ViewIds.loadingView).setVisibility(8);
    }

    private final void finishWithResult() {
        // -1 is RESULT_OK. The intent is empty, so the caller learns only that the screen
        // finished, not which filters were chosen.
        this.setResult(-1, new Intent());
        this.finish();
    }

    private final PromotionsFilterPresenter getPresenter() {
        return this.presenterLazy.getValue();
    }

    /**
     * The loading view is hidden for every failure. A MessageException shows its message; other
     * failures are printed and show a general message.
     */
    private final void showError(HomeState.Failure failure) {
        this.hideLoading();
        if (failure.getThrowable() instanceof MessageException) {
            Timber.w(failure.getThrowable());
            this.showErrorSnackbar(((MessageException)failure.getThrowable()).getErrorMessage());
        } else {
            failure.getThrowable().printStackTrace();
            this.showErrorSnackbar("Oops something went wrong, please try again later.");
        }

    }

    /**
     * Called from every onStart. setOnClickListener replaces any earlier listener, so repeated
     * starts do not stack handlers.
     */
    private final void bindClickListeners() {
        final PromotionsFilterActivity activity = this;
        ((ImageView)this.findViewById(ViewIds.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        ((TextView)this.findViewById(ViewIds.clearButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear resets the selection on every store and promotion entry and redraws both
                // lists. Nothing reaches the presenter until Apply is pressed.
                Iterator<Filter> iterator = activity.getStoreFilters().iterator();

                while(iterator.hasNext()) {
                    iterator.next().setSelected(false);
                }

                iterator = activity.getPromotionFilters().iterator();

                while(iterator.hasNext()) {
                    iterator.next().setSelected(false);
                }

                RecyclerView.Adapter storeAdapter = ((RecyclerView)activity.findViewById(ViewIds.storeList)).getAdapter();
                if (storeAdapter != null) {
                    storeAdapter.notifyDataSetChanged();
                }

                RecyclerView.Adapter promotionAdapter = ((RecyclerView)activity.findViewById(ViewIds.promotionList)).getAdapter();
                if (promotionAdapter != null) {
                    promotionAdapter.notifyDataSetChanged();
                }

            }
        });
        ((Button)this.findViewById(ViewIds.applyButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every entry is added, selected or not, promotions first and then stores. The
                // emitted list therefore carries both picked and unpicked filters, and the
                // receiver has to read isSelected.
                activity.getSelectedFilters().clear();
                activity.getSelectedFilters().addAll(activity.getPromotionFilters());
                activity.getSelectedFilters().addAll(activity.getStoreFilters());
                activity.filterRelay.onNext(activity.getSelectedFilters());
            }
        });
    }

    /**
     * Runs on each Content state. It copies the state's lists into the fields and installs fresh
     * adapters for the lists that are not empty.
     */
    private final void showFilters(final HomeState.Content content) {
        this.storeFilters.clear();
        this.storeFilters.addAll(content.getStores());
        this.promotionFilters.clear();
        this.promotionFilters.addAll(content.getPromotions());
        RecyclerView storeList = (RecyclerView)this.findViewById(ViewIds.storeList);
        // The layout manager is set only on the first Content, because later calls find it already
        // present.
        if (storeList.getLayoutManager() == null) {
            storeList.setLayoutManager(new LinearLayoutManager(this));
        }

        // An empty list shows its placeholder text and hides the RecyclerView. No adapter is set
        // in that case, so an adapter from an earlier Content stays attached to the hidden list,
        // which now reads the emptied field.
        if (this.storeFilters.isEmpty()) {
            ((TextView)this.findViewById(ViewIds.noStores)).setVisibility(View.VISIBLE);
            ((RecyclerView)this.findViewById(ViewIds.storeList)).setVisibility(View.GONE);
        } else {
            ((TextView)this.findViewById(ViewIds.noStores)).setVisibility(View.GONE);
            ((RecyclerView)this.findViewById(ViewIds.storeList)).setVisibility(View.VISIBLE);
            ((RecyclerView)this.findViewById(ViewIds.storeList)).setAdapter(new FilterAdapter(this.storeFilters, this, new Function1<Filter, Unit>() {
                public void onItemSelected(Filter selectedItem) {
                    // The new value is taken from the tapped entry before anything changes. If
                    // "allStores" is unselected, this is true and every store entry, the all entry
                    // included, becomes selected; tapping it again clears them all. A normal entry
                    // toggles only itself and leaves the all entry as it was.
                    boolean selectAll = !selectedItem.isSelected();
                    // The "all stores" entry switches every store entry at once
                    if (StringsKt.equals(selectedItem.getId(), "allStores", false)) {
                        Iterator<Filter> iterator = PromotionsFilterActivity.this.getStoreFilters().iterator();

                        while(iterator.hasNext()) {
                            iterator.next().setSelected(selectAll);
                        }
                    } else {
                        selectedItem.setSelected(!selectedItem.isSelected());
                    }

                    // The whole list is redrawn because a tap on the all entry can change every
                    // row.
                    RecyclerView.Adapter adapter = ((RecyclerView)PromotionsFilterActivity.this.findViewById(ViewIds.storeList)).getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public Unit invoke(Filter selectedItem) {
                    this.onItemSelected(selectedItem);
                    return Unit.INSTANCE;
                }
            }));
        }

        RecyclerView promotionList = (RecyclerView)this.findViewById(ViewIds.promotionList);
        if (promotionList.getLayoutManager() == null) {
            promotionList.setLayoutManager(new LinearLayoutManager(this));
        }

        if (this.promotionFilters.isEmpty()) {
            ((TextView)this.findViewById(ViewIds.noPromotions)).setVisibility(View.VISIBLE);
            ((RecyclerView)this.findViewById(ViewIds.promotionList)).setVisibility(View.GONE);
        } else {
            ((TextView)this.findViewById(ViewIds.noPromotions)).setVisibility(View.GONE);
            ((RecyclerView)this.findViewById(ViewIds.promotionList)).setVisibility(View.VISIBLE);
            ((RecyclerView)this.findViewById(ViewIds.promotionList)).setAdapter(new FilterAdapter(this.promotionFilters, this, new Function1<Filter, Unit>() {
                public void onItemSelected(Filter selectedItem) {
                    // Same rule as the store list: the "allPromotions" entry sets every promotion
                    // entry to the opposite of its own current state, and any other entry toggles
                    // only itself.
                    boolean selectAll = !selectedItem.isSelected();
                    // The "all promotions" entry switches every promotion entry at once
                    if (StringsKt.equals(selectedItem.getId(), "allPromotions", false)) {
                        Iterator<Filter> iterator = PromotionsFilterActivity.this.getPromotionFilters().iterator();

                        while(iterator.hasNext()) {
                            iterator.next().setSelected(selectAll);
                        }
                    } else {
                        selectedItem.setSelected(!selectedItem.isSelected());
                    }

                    RecyclerView.Adapter adapter = ((RecyclerView)PromotionsFilterActivity.this.findViewById(ViewIds.promotionList)).getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public Unit invoke(Filter selectedItem) {
                    this.onItemSelected(selectedItem);
                    return Unit.INSTANCE;
                }
            }));
        }

        // Loading is hidden only after both lists and their placeholders are set.
        this.hideLoading();
    }

    private final void showLoading() {
        // 0 is View.VISIBLE.
        this.findViewById(ViewIds.loadingView).setVisibility(0);
    }

    @Override
    public PromotionsFilterPresenter createPresenter() {
        return this.getPresenter();
    }

    public final ArrayList<Filter> getSelectedFilters() {
        return this.selectedFilters;
    }

    public final ArrayList<Filter> getPromotionFilters() {
        return this.promotionFilters;
    }

    @Override
    public Observable<List<Filter>> filtersStream() {
        return this.filterRelay;
    }

    public final ArrayList<Filter> getStoreFilters() {
        return this.storeFilters;
    }

    @Override
    public void render(HomeState viewState) {
        if (viewState instanceof HomeState.Loading) {
            this.showLoading();
        } else if (viewState instanceof HomeState.Failure) {
            this.showError((HomeState.Failure)viewState);
        } else if (viewState instanceof HomeState.Content) {
            this.showFilters((HomeState.Content)viewState);
        } else if (viewState instanceof HomeState.Empty) {
            // An Empty state closes the screen with RESULT_OK through finishWithResult.
            this.finishWithResult();
        }

    }

    @Override
    public Observable<String> queryStream() {
        return this.queryRelay;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public String getSecondaryKey() {
        return PromotionsFilterActivity.class.getSimpleName();
    }

    @Override
    public String getPrimaryKey() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here so the findViewById lookups in onStart and render find their
        // views.
        this.setContentView(R.layout.activity_promotions_filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The query text is ignored by the presenter. Each start therefore triggers a fresh load,
        // and the Content it produces refills the lists and drops any selections not yet applied.
        // This runs after super.onStart() so that a subscriber attached there can receive the
        // value.
        this.queryRelay.onNext("");
        this.bindClickListeners();
    }

    public PromotionsFilterActivity() {
        // The lookup runs only when getValue is first called, through createPresenter. It uses an
        // empty name and a null scope.
        this.presenterLazy = LazyKt.lazy(new PresenterFactory(this, "", null, ParameterListKt.emptyParameterDefinition()));
        this.queryRelay = PublishSubject.create();
        this.filterRelay = PublishSubject.create();
        this.promotionFilters = new ArrayList<>();
        this.storeFilters = new ArrayList<>();
        this.selectedFilters = new ArrayList<>();
    }
}
