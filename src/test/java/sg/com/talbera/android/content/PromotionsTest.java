/*
 * Exercises the Promotions tab and its filter screen. It checks a first page of ten with a
 * featured promotion, and paging to twelve. It checks that leaving the tab while a featured image
 * loads still leaves More usable. It checks that a chosen store and category, returned from
 * PromotionsFilterActivity, narrow the list and stay ticked, and that a tapped row opens its
 * detail and image pager. It also checks that All Stores ticks every store and that Clear without
 * Apply leaves the saved choice. count, row and ticked find rows by their shown title.
 */
package sg.com.talbera.android.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.model.Promotion;
import app.network.RetrofitProvider;
import app.state.CatalogState;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.promotionsDetail.PromotionsDetailActivity;
import sg.com.talbera.android.feature.promotionsFilter.PromotionsFilterActivity;
import sg.com.talbera.android.promotions.PromotionsFragment;

/** Jobs 42 and 43: the Promotions tab (featured, list, next page) and its filter screen. */
public class PromotionsTest extends ContentTest {

    /**
     * Returns -1 while no adapter is set, so waits keep polling.
     */
    private static int count(Activity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        return view.getAdapter() == null ? -1 : view.getAdapter().getItemCount();
    }

    @Test
    public void promotionsShowTheFeaturedOneTheFirstPageAndTheNext() {
        signIn("alice@example.com", "Alice1234");
        MainActivity main = mainOnTab(R.id.navPromos);
        await("the first page", () -> count(main, R.id.listRecyclerView) == 10);
        // The featured slot must show the first fashion offer and not the empty-featured panel.
        await("the featured promotion", () -> "Fashion offer 1".equals(((TextView) main.findViewById(R.id.promotionName)).getText().toString()));
        assertFalse("no missing-featured panel under the featured one", shows(main, "No featured promotion right now"));

        // A pull with false fetches the next page, growing the list from 10 to 12.
        pull(main.findViewById(R.id.promotionRefreshLayout), false);
        await("the second page", () -> count(main, R.id.listRecyclerView) == 12);
    }

    @Test
    public void leavingTheTabWhileTheFeaturedImageLoadsIsSafe() throws InterruptedException {
        signIn("alice@example.com", "Alice1234");
        MainActivity main = mainOnTab(R.id.navPromos);
        await("the featured image", () -> main.findViewById(R.id.promotionFeaturedImageView).isShown());
        // Finds the live PromotionsFragment among the manager's fragments; get throws if it is not
        // there.
        PromotionsFragment promotions = (PromotionsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(PromotionsFragment.class::isInstance).findFirst().get();
        String image = RetrofitProvider.baseUrl(app) + "images/pr02.png"; // not loaded before, so it comes from the backend
        // A new Featured state is rendered directly, so that a fresh image load begins for a
        // promotion not shown before.
        promotions.render(new CatalogState.Featured(new Promotion("PR02", "Events offer 2", "", image, "", "", null, "", "", "", "")));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navMore);
        // Pending transactions run now so the Promotions view is removed before the image can
        // arrive.
        main.getSupportFragmentManager().executePendingTransactions();
        Thread.sleep(500); // the image arrives after the tab's view is gone

        // idle runs whatever the late image load posted; the test passes if More is then shown
        // normally.
        idle();
        assertTrue(shows(main, "How to use the app"));
    }

    @Test
    public void theChosenStoreFilterIsKeptAndApplied() {
        signIn("alice@example.com", "Alice1234");
        masterData();
        // MainActivity is built through a controller so the test can stop it while the filter
        // screen is in front and resume it afterwards, as happens when one screen covers another.
        ActivityController<MainActivity> controller = opened(Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navPromos);
        await("the first page", () -> count(main, R.id.listRecyclerView) == 10);

        click(main, R.id.promotionFiltersTextView);
        Intent started = nextStarted();
        assertEquals(PromotionsFilterActivity.class.getName(), started.getComponent().getClassName());
        controller.pause().stop();
        PromotionsFilterActivity filter = open(started, PromotionsFilterActivity.class);
        await("the stores to choose from", () -> count(filter, R.id.storeList) == 3);
        row(filter, R.id.storeList, "Sample Plaza").performClick();
        row(filter, R.id.promotionList, "Fashion").performClick();
        click(filter, R.id.applyButton);
        await("the filter screen to close", filter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        // The filter's result is handed back before restart, so it is in place when main resumes.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        controller.restart().start().resume();
        // Sample Plaza with Fashion leaves two promotions, offers 4 and 10, and the featured count
        // text must read "2".
        await("Sample Plaza's fashion promotions", () -> count(main, R.id.listRecyclerView) == 2);
        assertTrue(shows(main, "Fashion offer 4"));
        assertTrue(shows(main, "Fashion offer 10"));
        assertEquals("2", ((TextView) main.findViewById(R.id.promotionFeaturedCountTextView)).getText().toString());

        // The filter is opened fresh with no intent, so its ticks can only come from the choice
        // saved when Apply was pressed.
        PromotionsFilterActivity again = open(PromotionsFilterActivity.class);
        await("the stores to choose from", () -> count(again, R.id.storeList) == 3);
        assertTrue(ticked(again, R.id.storeList, "Sample Plaza"));
        assertFalse(ticked(again, R.id.storeList, "Example Mall"));
        assertTrue(ticked(again, R.id.promotionList, "Fashion"));
    }

    /** The row of a filter list that shows this name. */
    private static View row(Activity activity, int list, String name) {
        // Scans only the attached children, so the wanted row must be on screen. The store list
        // has three rows: "All Stores", "Example Mall" and "Sample Plaza".
        RecyclerView view = activity.findViewById(list);
        for (int i = 0; i < view.getChildCount(); i++) {
            if (name.equals(((TextView) view.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                return view.getChildAt(i);
            }
        }
        // Fails with an assertion naming the missing entry rather than returning null.
        throw new AssertionError(name + " is not in the list");
    }

    @Test
    public void aTappedPromotionOpensItsDetailWithItsImagePager() {
        signIn("alice@example.com", "Alice1234");
        MainActivity main = mainOnTab(R.id.navPromos);
        await("the first page", () -> count(main, R.id.listRecyclerView) == 10);
        RecyclerView list = main.findViewById(R.id.listRecyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = nextStarted();
        // Row 0 carries the id "PR01", the first fashion offer, which the detail screen then
        // shows.
        assertEquals("PR01", started.getStringExtra("id"));

        PromotionsDetailActivity detail = open(started, PromotionsDetailActivity.class);
        await("the promotion's details", () -> shows(detail, "Fashion deal number 1 at Example Mall."));
        assertTrue(shows(detail, "Fashion offer 1"));
        assertTrue(shows(detail, "10:00 - 21:00"));
        ViewPager pager = detail.findViewById(R.id.DETAILS_PAGER);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager holds two images and must turn to the second one without a swipe, so this is
        // awaited.
        await("the pager to turn to the second image", () -> pager.getCurrentItem() == 1);
    }

    @Test
    public void allStoresTicksEveryStoreAndClearingWithoutApplyingKeepsTheSavedChoice() {
        signIn("alice@example.com", "Alice1234");
        MainActivity main = mainOnTab(R.id.navPromos);
        await("the first page", () -> count(main, R.id.listRecyclerView) == 10);
        PromotionsFilterActivity filter = open(PromotionsFilterActivity.class);
        await("the stores to choose from", () -> count(filter, R.id.storeList) == 3);
        // Tapping "All Stores" must tick both real stores, which is then applied.
        row(filter, R.id.storeList, "All Stores").performClick();
        awaitWhileTimePasses("every store ticked", () -> ticked(filter, R.id.storeList, "Example Mall") && ticked(filter, R.id.storeList, "Sample Plaza"));
        click(filter, R.id.applyButton);
        await("the filter screen to close", filter::isFinishing);

        PromotionsFilterActivity again = open(PromotionsFilterActivity.class);
        await("the stores to choose from", () -> count(again, R.id.storeList) == 3);
        assertTrue(ticked(again, R.id.storeList, "All Stores"));
        // Clear unticks every row on this screen, but Back leaves without Apply, so the third
        // opening must still show both stores ticked.
        click(again, R.id.clearButton);
        awaitWhileTimePasses("every store cleared", () -> !ticked(again, R.id.storeList, "Example Mall") && !ticked(again, R.id.storeList, "All Stores"));
        click(again, R.id.backButton);

        PromotionsFilterActivity third = open(PromotionsFilterActivity.class);
        await("the stores to choose from", () -> count(third, R.id.storeList) == 3);
        assertTrue(ticked(third, R.id.storeList, "Example Mall"));
        assertTrue(ticked(third, R.id.storeList, "Sample Plaza"));
    }

    /**
     * Reads the checkBox of the row that row finds, so it fails the same way when the name is
     * missing.
     */
    private static boolean ticked(Activity activity, int list, String name) {
        return ((CheckBox) row(activity, list, name).findViewById(R.id.checkBox)).isChecked();
    }
}
