/*
 * Shows FAQ entries in an expandable list, driven by FaqPresenter through one intent. A
 * PublishSubject serves as that intent: onStart pushes a value into it when the session is logged
 * in, the presenter loads the FAQs, and render either fills the list or reports the failure. The
 * adapter is created on the first load, and later loads refresh the same backing list in place.
 */
package sg.com.talbera.android.feature.faq;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.domain.error.MessageException;
import app.model.Faq;
import app.state.ItemsState;

import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.SessionManager;
import sg.com.talbera.android.base.BaseActivity;
import org.koin.core.parameter.ParameterListKt;
import timber.log.Timber;

public final class FaqActivity extends BaseActivity<ItemsState, FaqView, FaqPresenter> implements FaqView {
    /**
     * Static holder exposing launch, so callers can start this screen without building the Intent
     * themselves.
     */
    public static final Companion Companion = new Companion();

    /**
     * Backing list shared with the adapter; it is cleared and refilled rather than replaced, so
     * the adapter keeps seeing the same instance.
     */
    private final ArrayList<Faq> faqItems = new ArrayList<>();
    /**
     * Resolved lazily through PresenterProvider on the first getValue call, so no lookup happens
     * until createPresenter asks for it.
     */
    private final Lazy presenter = LazyKt.lazy(new PresenterProvider(this, "", null, ParameterListKt.emptyParameterDefinition()));
    /**
     * A PublishSubject replays nothing, so a value pushed before the presenter subscribes is not
     * delivered.
     */
    private final PublishSubject<String> retrySubject = PublishSubject.create();

    @Override
    public String getPrimaryKey() {
        return "";
    }

    @Override
    public String getSecondaryKey() {
        return FaqActivity.class.getSimpleName();
    }

    private FaqPresenter getFaqPresenter() {
        return (FaqPresenter) presenter.getValue();
    }

    @Override
    public FaqPresenter createPresenter() {
        return getFaqPresenter();
    }

    @Override
    public void render(ItemsState viewState) {
        // Other ItemsState subtypes fall through and leave the screen unchanged.
        if (viewState instanceof ItemsState.Loaded) {
            showFaqs((ItemsState.Loaded) viewState);
        } else if (viewState instanceof ItemsState.Failure) {
            showError((ItemsState.Failure) viewState);
        }
    }

    @Override
    public Observable<String> fetchFaqIntent() {
        return retrySubject;
    }

    @Override
    public void onConnected() {
        // The presenter ignores the emitted value; only the emission itself triggers a load.
        retrySubject.onNext("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // When not logged in, no load is requested, so the list stays empty and the loading view
        // stays visible.
        if (!SessionManager.Companion.isLoggedIn(this)) {
            hideConnectionBarDelayed();
        } else {
            onConnected();
        }

        setupViews();
    }

    private void hideLoading() {
        findViewById(ViewIds.loadingView).setVisibility(View.GONE);
    }

    private void showError(ItemsState.Failure error) {
        // Only a MessageException carries a message, which is shown in a snackbar; other
        // throwables just print their stack trace.
        if (error.getThrowable() instanceof MessageException) {
            Timber.w(error.getThrowable());
            showErrorSnackbar(((MessageException) error.getThrowable()).getErrorMessage());
        } else {
            error.getThrowable().printStackTrace();
        }
    }

    private void setupViews() {
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText(getString(R.string.title_faq));

        ((ImageView) findViewById(ViewIds.backButton)).setOnClickListener(this::navigateBack);
    }

    private void navigateBack(View view) {
        finish();
    }

    private void showFaqs(ItemsState.Loaded viewState) {
        hideLoading();
        faqItems.clear();
        faqItems.addAll(viewState.getItems());

        // getAdapter returns null until the first load sets one, which decides between creating an
        // adapter and refreshing the existing one.
        if (((ExpandableListView) findViewById(ViewIds.faqList)).getAdapter() == null) {
            FaqListAdapter adapter = new FaqListAdapter(faqItems, this);
            ((ExpandableListView) findViewById(ViewIds.faqList)).setAdapter(adapter);
        } else {
            ((BaseExpandableListAdapter) ((ExpandableListView) findViewById(ViewIds.faqList)).getExpandableListAdapter()).notifyDataSetChanged();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final void launch(Context context) {
            context.startActivity(new Intent(context, FaqActivity.class));
        }
    }
}
