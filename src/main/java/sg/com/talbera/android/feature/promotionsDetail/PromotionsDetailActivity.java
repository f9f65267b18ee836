/*
 * Shows one promotion. Header fields come from the launching intent's extras, and the full details
 * are fetched through the presenter. At a connected start, or whenever onConnected runs, the id is
 * pushed into a subject that the presenter reads as titleEvents. Each resulting ItemResult.Item is
 * drawn by render, which fills the text fields, the action buttons and an image pager. With more
 * than one image, a timer advances the pager every three seconds until the last page, and pausing
 * stops it.
 */
package sg.com.talbera.android.feature.promotionsDetail;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.model.Promotion;
import app.state.ItemResult;

import sg.com.talbera.android.R;
import sg.com.talbera.android.base.BaseActivity;
import sg.com.talbera.android.apple.SessionManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

/**
 * Shows the details of a single promotion.
 *
 * The view state is provided by the [PromotionsDetailPresenter] and drawn in
 * [PromotionsDetailActivity.render].
 */
public final class PromotionsDetailActivity
        extends BaseActivity<ItemResult, PromotionsDetailView, PromotionsDetailPresenter>
        implements PromotionsDetailView {

    public static final Companion Companion = new Companion();

    /**
     * Resolved on the first getValue through PromotionsPresenterFactory, which asks Koin for the
     * presenter with an empty qualifier name, no scope and an empty parameter list.
     */
    private final Lazy presenter;
    /**
     * A PublishSubject delivers only to current subscribers, so an id pushed before the presenter
     * subscribes to titleEvents is not replayed.
     */
    private final PublishSubject<String> intentSubject;

    private Handler imageHandler;
    private Runnable imageRunnable;
    private DetailsPagerAdapter adapter;
    /**
     * Reused across renders: bindImages clears and refills it, and the auto-scroll runnable reads
     * its size to find the last page.
     */
    private ArrayList<String> images;
    private String promotionId;
    private String promotionTitle;
    private String promotionDate;
    private TimerTask timerTask;
    private Timer timer;

    public PromotionsDetailActivity() {
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        presenter = LazyKt.lazy(new PromotionsPresenterFactory(this, "", null, parameters));
        intentSubject = PublishSubject.create();
        images = new ArrayList<>();
        promotionId = "";
        promotionTitle = "";
        promotionDate = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions_detail);
        // Missing extras leave the id, title and date as the empty strings set in the constructor.
        // Each read has its own try, so one failure does not skip the others.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                promotionId = bundle.getString("id", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                bundle.getString("image", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                promotionTitle = bundle.getString("title", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                promotionDate = bundle.getString("date", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only a connected start pushes the id from here; when offline, no fetch starts in
        // onStart.
        if (SessionManager.isConnected(this)) onConnected();
        else hideConnectionBarDelayed();
        // bindHeader runs on every start and writes the date from the extras, so after a restart
        // the header shows that date until a new render replaces it with the fetched one.
        bindHeader();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a later render restarts auto-scroll; resuming alone does not.
        stopAutoScroll();
    }

    @Override
    public String getSecondaryKey() {
        return PromotionsDetailActivity.class.getSimpleName();
    }

    @Override
    public String getPrimaryKey() {
        return "";
    }

    @Override
    public void onConnected() {
        // Each call emits the id again, so the presenter starts another fetch and render runs
        // again for its result.
        intentSubject.onNext(promotionId);
    }


    private void bindHeader() {
        ((ImageView) findViewById(ViewIds.BACK_ICON)).setOnClickListener(view -> finish());
        ((TextView) findViewById(ViewIds.TITLE_TEXT)).setText(promotionTitle);
        ((TextView) findViewById(ViewIds.DATE_EVENT_TEXT)).setText(promotionDate);
    }

    @Override
    public void render(ItemResult viewState) {
        // States other than Item are ignored, and the screen keeps what it last showed.
        if (viewState instanceof ItemResult.Item) {
            renderDetails((ItemResult.Item) viewState);
        }
    }

    private void renderDetails(ItemResult.Item viewState) {
        hideActionButton();
        // For time, venue and date, an empty value hides only the matching icon; the text is still
        // set, to the empty string.
        if (viewState.getItem().getTime().length() == 0) {
            ((TextView) findViewById(ViewIds.PROMOTION_TIME_ICON)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(ViewIds.PROMOTION_TIME_ICON)).setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(ViewIds.PROMOTION_TIME_TEXT)).setText(viewState.getItem().getTime());
        if (viewState.getItem().getVenue().length() == 0) {
            ((TextView) findViewById(ViewIds.PROMOTION_VENUE_ICON)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(ViewIds.PROMOTION_VENUE_ICON)).setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(ViewIds.PROMOTION_VENUE_TEXT)).setText(viewState.getItem().getVenue());
        ((TextView) findViewById(ViewIds.PROMOTION_DESC_TEXT)).setText(viewState.getItem().getDescription());
        if (viewState.getItem().getDate().length() == 0) {
            ((TextView) findViewById(ViewIds.PROMOTION_DATE_ICON)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(ViewIds.PROMOTION_DATE_ICON)).setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(ViewIds.DATE_EVENT_TEXT)).setText(viewState.getItem().getDate());
        bindImages(viewState);
        bindActionButtons(viewState);
    }

    private void bindActionButtons(ItemResult.Item viewState) {
        // The type is compared ignoring case, and a button appears only when the eNewsLetter link
        // is non-empty. For example, type "URL" with a link shows the URL button and hides the PDF
        // one, while type "pdf" with an empty link hides both.
        if ("pdf".equalsIgnoreCase(viewState.getItem().getType())
                && viewState.getItem().getENewsLetter().length() > 0) {
            ((Button) findViewById(ViewIds.PDF_DOWNLOAD_BTN)).setVisibility(View.VISIBLE);
            ((Button) findViewById(ViewIds.URL_REDIRECT_BTN)).setVisibility(View.GONE);
            ((Button) findViewById(ViewIds.PDF_DOWNLOAD_BTN)).setOnClickListener(view -> openPdfChooser(viewState, this));
        } else if ("url".equalsIgnoreCase(viewState.getItem().getType())
                && viewState.getItem().getENewsLetter().length() > 0) {
            ((Button) findViewById(ViewIds.PDF_DOWNLOAD_BTN)).setVisibility(View.GONE);
            ((Button) findViewById(ViewIds.URL_REDIRECT_BTN)).setVisibility(View.VISIBLE);
            ((Button) findViewById(ViewIds.URL_REDIRECT_BTN)).setOnClickListener(view -> openUrlChooser(viewState, this));
        } else {
            ((Button) findViewById(ViewIds.PDF_DOWNLOAD_BTN)).setVisibility(View.GONE);
            ((Button) findViewById(ViewIds.URL_REDIRECT_BTN)).setVisibility(View.GONE);
        }
    }

    /**
     * Both chooser methods build the same ACTION_VIEW intent from the eNewsLetter link; they
     * differ only in which button calls them.
     */
    private void openPdfChooser(ItemResult.Item viewState, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(viewState.getItem().getENewsLetter()));
        context.startActivity(Intent.createChooser(intent, "Choose an application to open with:"));
    }

    private void openUrlChooser(ItemResult.Item viewState, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(viewState.getItem().getENewsLetter()));
        context.startActivity(Intent.createChooser(intent, "Choose an application to open with:"));
    }

    private void hideActionButton() {
        findViewById(ViewIds.BTN_CONTAINER).setVisibility(View.GONE);
    }

    private void bindImages(ItemResult.Item viewState) {
        images.clear();
        List<String> itemImages = viewState.getItem().getImages();
        if (itemImages != null) {
            images.addAll(itemImages);
        }
        // Auto-scroll starts only for two or more images, so a single image stays still.
        if (images.size() > 1) {
            startAutoScroll();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A new adapter is built on every render, with one fragment per image in list order.
        adapter = new DetailsPagerAdapter(fragmentManager);

        if (images != null) {
            for (String image : images) {
                adapter.addFragment(PromotionImageFragment.Companion.newInstance(image));
            }

            ((ViewPager) findViewById(ViewIds.DETAILS_PAGER)).setOffscreenPageLimit(3);
        }

        ((ViewPager) findViewById(ViewIds.DETAILS_PAGER)).setAdapter(adapter);
        ((PageIndicatorView) findViewById(ViewIds.PAGE_INDICATOR))
                .setViewPager((ViewPager) findViewById(ViewIds.DETAILS_PAGER));

    }

    private void startAutoScroll() {
        // Any earlier timer is cancelled first, so repeated renders do not leave two timers
        // advancing the pager.
        stopAutoScroll();
        imageHandler = new Handler();
        // Moves to the next image until the last one is shown
        imageRunnable = () -> {
            if (((ViewPager) findViewById(ViewIds.DETAILS_PAGER)).getCurrentItem() < images.size() - 1) {
                ((ViewPager) findViewById(ViewIds.DETAILS_PAGER))
                        .setCurrentItem(((ViewPager) findViewById(ViewIds.DETAILS_PAGER)).getCurrentItem() + 1, true);
            } else {
                stopAutoScroll();
            }
        };
        long timerDelay = 3000L;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread. The page change is therefore
                // posted to the handler, which is bound to the looper of the thread that called
                // startAutoScroll, because Android views must be changed on the thread that owns
                // them.
                imageHandler.post(imageRunnable);
            }
        };
        // The first run comes after one delay and then repeats at the same period.
        timer.schedule(timerTask, timerDelay, timerDelay);
    }

    private void stopAutoScroll() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, which is why startAutoScroll creates a
            // new one each time; purge drops the cancelled tasks from its queue.
            timer.cancel();
            timer.purge();
        }
        if (imageHandler != null) {
            if (imageRunnable != null) {
                // Removes a runnable the timer has already posted but that has not yet run.
                imageHandler.removeCallbacks(imageRunnable);
            }
        }
    }

    private PromotionsDetailPresenter getPresenter() {
        // The first call triggers the Koin lookup, and later calls return the same instance.
        return (PromotionsDetailPresenter) presenter.getValue();
    }

    @Override
    public PromotionsDetailPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public Observable<String> titleEvents() {
        return intentSubject;
    }

    /**
     * Starts this activity for the given promotion.
     */
    public static final class Companion {
        private Companion() {}

        /**
         * The extra keys here must match the keys onCreate reads, or the detail screen starts with
         * empty fields.
         */
        public static void start(Context context, Promotion promotion) {
            Intent intent = new Intent(context, PromotionsDetailActivity.class);
            intent.putExtra("id", promotion.getId());
            intent.putExtra("image", promotion.getImage());
            intent.putExtra("title", promotion.getTitle());
            intent.putExtra("date", promotion.getDate());
            context.startActivity(intent);
        }
    }
}
