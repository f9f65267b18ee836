/*
 * Shows a paged newsletter list with pull-to-refresh and load-more. Two PublishSubjects act as the
 * view's intents. A pull, or onConnected at onStart for a logged-in user, pushes a refresh, and a
 * load-more gesture pushes a next-page request. The lazily resolved presenter answers with
 * HistoryState values through render. render routes each state to a helper that stops the spinners
 * and then replaces, appends to, ends, empties or reports an error on the list. The newsletters
 * list is shared by reference with the adapter, so the helpers change it in place.
 */
package sg.com.talbera.android.feature.newsletter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.domain.error.MessageException;
import app.domain.error.TokenExpiredException;
import app.model.Newsletter;
import app.state.HistoryState;

import sg.com.talbera.android.R;
import sg.com.talbera.android.base.BaseActivity;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.apple.SessionManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.EventBus;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import timber.log.Timber;

public final class NewsletterActivity extends BaseActivity<HistoryState, NewsletterView, NewsletterPresenter> implements NewsletterView {
   
    /**
     * Static entry point whose launch method opens this screen.
     */
    public static final NewsletterActivity.NewsletterLauncher Companion =
            new NewsletterActivity.NewsletterLauncher(null);
   
    /**
     * Resolved through Koin on the first getValue, so the presenter is built only when
     * createPresenter first asks for it.
     */
    private final Lazy presenter$delegate;
   
    /**
     * A PublishSubject replays nothing, so a refresh pushed before the presenter subscribes to
     * refreshIntent is lost.
     */
    private final PublishSubject<String> refreshSubject;
   
    private final PublishSubject<String> loadMoreSubject;
   
    /**
     * The same instance is handed to every NewsletterAdapter, so clearing or appending here
     * changes what the adapter shows once it is notified.
     */
    private final ArrayList<Newsletter> newsletters;
    
    private final void hideProgress() {
        // 8 is View.GONE.
        findViewById(R.id.loadingView).setVisibility(8);
    }
    
    private final NewsletterPresenter getPresenter() {
        Lazy delegate = this.presenter$delegate;
        return (NewsletterPresenter)delegate.getValue();
    }
    
    /**
     * Handles the Closed state by telling the refresh layout that there is no more data to load.
     */
    private final void finishRefresh() {
        this.hideProgress();
        ((SmartRefreshLayout)this.findViewById(R.id.refreshLayout)).finishLoadMoreWithNoMoreData();
    }
    
    /**
     * Appends a further page to the shared list and notifies the current adapter. If no adapter is
     * set yet because no Loaded state has arrived, the items are stored but nothing is redrawn.
     */
    private final void appendNewsletters(HistoryState.Updated udNewsletter) {
        this.hideProgress();
        ((SmartRefreshLayout)this.findViewById(R.id.refreshLayout)).finishLoadMore();
        this.newsletters.addAll(udNewsletter.getItems());
        RecyclerView.Adapter adapter = ((RecyclerView)this.findViewById(R.id.recyclerView)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Both the refresh and the load-more indicators are finished, because the merged intents mean
     * the failure may come from either request.
     */
    private final void showError(HistoryState.Failure errorNewsletter) {
        this.hideProgress();
        ((SmartRefreshLayout)this.findViewById(R.id.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout)this.findViewById(R.id.refreshLayout)).finishLoadMore();
        Throwable error = errorNewsletter.getError();
        if (error instanceof MessageException) {
            Timber.w(errorNewsletter.getError());
            this.showErrorSnackbar(((MessageException)errorNewsletter.getError()).getErrorMessage());
        } else if (error instanceof TokenExpiredException) {
            LoginActivity.Companion.launch(this);
            this.finish();
        } else {
            errorNewsletter.getError().printStackTrace();
            this.showErrorSnackbar("Oops something went wrong, please try again later.");
        }
    }
    
    /**
     * Runs on each onStart, so the back, refresh and load-more listeners are set again every time;
     * each new listener replaces the previous one.
     */
    private final void setupViews() {
        ((TextView)this.findViewById(R.id.tvToolbarTitle)).setText(this.getString(R.string.title_e_newsletter));
        NewsletterActivity activity = this;
        ((ImageView)activity.findViewById(R.id.imgBack)).setOnClickListener((view) -> {
            activity.finish();
        });
        // Both gestures push an empty string. The presenter ignores the value and reacts only to
        // the emission.
        int layoutId = R.id.refreshLayout;
        ((SmartRefreshLayout)activity.findViewById(layoutId)).setOnRefreshListener(
                refreshLayout -> activity.refreshSubject.onNext("")
        );
        ((SmartRefreshLayout)activity.findViewById(layoutId)).setOnLoadMoreListener(
                refreshLayout -> activity.loadMoreSubject.onNext("")
        );
    }
    
    /**
     * 0 is View.VISIBLE, so the list is hidden and the empty label is shown.
     */
    private final void showEmptyState() {
        this.hideProgress();
        ((SmartRefreshLayout)this.findViewById(R.id.refreshLayout)).finishRefresh();
        ((RecyclerView)this.findViewById(R.id.recyclerView)).setVisibility(8);
        ((TextView)this.findViewById(R.id.tvEmpty)).setVisibility(0);
    }
    
    /**
     * Replaces the shared list with the first page and sets a new adapter on every Loaded state;
     * the layout manager is added only the first time.
     */
    private final void showNewsletters(HistoryState.Loaded nsNewsletter) {
        this.hideProgress();
        ((SmartRefreshLayout)this.findViewById(R.id.refreshLayout)).finishRefresh();
        ((RecyclerView)this.findViewById(R.id.recyclerView)).setVisibility(0);
        ((TextView)this.findViewById(R.id.tvEmpty)).setVisibility(8);
        this.newsletters.clear();
        this.newsletters.addAll(nsNewsletter.getItems());
        if (((RecyclerView)this.findViewById(R.id.recyclerView)).getLayoutManager() == null) {
            ((RecyclerView)this.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        ArrayList<Newsletter> newsletters = this.newsletters;
        NewsletterActivity context = this;
        // The chooser handles both the row tap and the download icon, opening the newsletter's
        // link.
        NewsletterActivity.OpenLinkChooser clickListener = new NewsletterActivity.OpenLinkChooser();
        recyclerView.setAdapter(new NewsletterAdapter(newsletters, context, clickListener));
    }
    
    @Override
    public void render(HistoryState viewState) {
        // The state classes are checked in this order, and a state of any other type is ignored.
        if (viewState instanceof HistoryState.Failure) {
            this.showError((HistoryState.Failure)viewState);
        } else if (viewState instanceof HistoryState.Loaded) {
            this.showNewsletters((HistoryState.Loaded)viewState);
        } else if (viewState instanceof HistoryState.Updated) {
            this.appendNewsletters((HistoryState.Updated)viewState);
        } else if (viewState instanceof HistoryState.Closed) {
            this.finishRefresh();
        } else if (viewState instanceof HistoryState.Empty) {
            this.showEmptyState();
        }
    }
    
    @Override
    public Observable<String> refreshIntent() {
        return this.refreshSubject;
    }
    
    @Override
    public Observable<String> loadMoreIntent() {
        return this.loadMoreSubject;
    }
    
    /**
     * Returns the lazily resolved instance, which forces the Koin lookup at this point.
     */
    @Override
    public NewsletterPresenter createPresenter() {
        return this.getPresenter();
    }
    
    /**
     * Starts the first load by pushing a refresh through the same subject that pull-to-refresh
     * uses.
     */
    @Override
    public void onConnected() {
        this.refreshSubject.onNext("");
    }
    
    @Override
    public String getSecondaryKey() {
        // Gives "NewsletterActivity".
        String simpleName = NewsletterActivity.class.getSimpleName();
        return simpleName;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_newsletter);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // A logged-out user gets no load, only the connection bar hidden after a delay. A
        // logged-in user triggers the first refresh before the views are set up.
        if (!SessionManager.Companion.isLoggedIn(this))
            this.hideConnectionBarDelayed();
        else
            this.onConnected();
        
        this.setupViews();
    }
    
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
   
   
   @Override
   public String getPrimaryKey() {
      return "";
   }
   
   /**
    * Prepares the lazy presenter lookup with no name, no scope and an empty parameter definition,
    * and creates the intent subjects and the shared list before any lifecycle callback runs.
    */
   public NewsletterActivity() {
      Function0<ParameterList> parametersHolder = ParameterListKt.emptyParameterDefinition();
      this.presenter$delegate = LazyKt.lazy(new NewsletterPresenterFactory(this, "", null, parametersHolder));
      PublishSubject<String> subject = PublishSubject.create();
      this.refreshSubject = subject;
      subject = PublishSubject.create();
      this.loadMoreSubject = subject;
      this.newsletters = new ArrayList<>();
   }
   
   public static final class NewsletterLauncher {
      private NewsletterLauncher() {
      }
      
      public final void launch(Context context) {
         Intent intent = new Intent(context, NewsletterActivity.class);
         context.startActivity(intent);
      }
      
      // Used for the static Companion instance.
      public NewsletterLauncher(DefaultConstructorMarker marker) {
         this();
      }
   }
    
    /**
     * Click handler handed to the adapter. As a Kotlin Function1, its invoke casts the argument to
     * Newsletter and returns Unit.
     */
    private final class OpenLinkChooser extends Lambda implements Function1 {
        OpenLinkChooser() {
            super(1);
        }
        
        /**
         * Wraps an ACTION_VIEW intent for the link in a chooser, so the user picks the app that
         * opens it.
         */
        public final void openLink(Newsletter it) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(it.getLink()));
            Intent chooser = Intent.createChooser(intent, "Choose an application to open with:");
            NewsletterActivity.this.startActivity(chooser);
        }
        
        @Override
        public Object invoke(Object item) {
            this.openLink((Newsletter) item);
            return Unit.INSTANCE;
        }
    }
}
