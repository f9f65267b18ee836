/*
 * Shows a pageable list of notifications, turns user actions into intent streams for a presenter,
 * and draws whatever ItemsState the presenter renders. Four PublishSubjects carry refresh,
 * load-more, open-detail and delete requests out, and render maps each state to a method that
 * updates the local notifications list and the adapter built on it. Edit mode, marked by
 * relativebar_bottom_area being visible, turns off pull actions, blocks opening details and fills
 * the selected list, which the confirm button sends as the delete intent. A Finished state then
 * drops those items from the list.
 */
package sg.com.talbera.android.feature.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.domain.error.MessageException
import app.domain.error.TokenExpiredException
import app.model.Notification
import app.state.ItemsState2 as ItemsState
import app.state.ItemsState2.Failure
import app.state.ItemsState2.Finished
import app.state.ItemsState2.Idle
import app.state.ItemsState2.Loaded
import app.state.ItemsState2.Paused
import app.state.ItemsState2.Refreshed
import app.state.ItemsState2.Reset
import app.state.ItemsState2.Started
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import kotlinx.android.synthetic.main.activity_notification.*
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.login.LoginActivity
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import timber.log.Timber

class NotificationActivity : BaseActivity<ItemsState, NotificationView, NotificationPresenter>(),
        NotificationView {

    /**
     * Returns the lazy presenter, so the container lookup happens on the first call here.
     */
    override fun createPresenter(): NotificationPresenter = presenter

    // Resolved lazily from the dependency container on first use
    private val presenter: NotificationPresenter by lazy {
        getKoin().instanceRegistry.resolve(
                InstanceRequest("", NotificationPresenter::class, null, emptyParameterDefinition()))
    }
    /**
     * These are PublishSubjects, so a value emitted before the presenter subscribes is not
     * replayed to it.
     */
    private val refreshRelay = b.create<String>()
    private val openDetailRelay = b.create<String>()
    private val loadMoreRelay = b.create<String>()
    private val selectionRelay = b.create<List<Notification>>()

    /**
     * The adapter wraps this list by reference, so every change is made in place and then followed
     * by notifyDataSetChanged.
     */
    private val notifications = ArrayList<Notification>()
    /**
     * Holds the same objects as notifications, which lets removeSelected drop them with removeAll.
     */
    private val selected = ArrayList<Notification>()

    override fun getSecondaryKey(): String = NotificationActivity::class.java.simpleName

    override fun getPrimaryKey(): String = "notification-list-screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
    }

    override fun onStart() {
        super.onStart()
        // A refresh is requested only when the edit bar is hidden, so coming back mid-edit keeps
        // the list and its checks. bindViews still runs on every start and re-attaches the
        // listeners.
        if (!SessionManager.isLoggedIn(this)) redirectToLogin()
        else if (relativebar_bottom_area.visibility != View.VISIBLE) refreshRelay.onNext("")
        bindViews()
    }

    private fun bindViews() {
        text_view_title.text = getString(R.string.title_alerts)
        icon_view_back.setOnClickListener { finish() }
        refresh_layout.setOnRefreshListener { refreshRelay.onNext("") }
        refresh_layout.setOnLoadMoreListener { loadMoreRelay.onNext("") }

        text_view_edit.setOnClickListener { enterEditMode() }
        // exitEditMode unchecks every item first, then the selection is emptied to match.
        text_view_cancel.setOnClickListener { exitEditMode(); selected.clear() }
        text_view_select_all.setOnClickListener { selectAll() }
        text_view_unselect_all.setOnClickListener { removedSelected() }
        // Emits the live selected list; removeSelected clears it once a Finished state arrives.
        text_view_confirm.setOnClickListener { selectionRelay.onNext(selected) }
    }

    override fun refreshIntent(): e_2<String> = refreshRelay

    override fun render(viewState: ItemsState) {
        when(viewState) {
            is Started -> showLoading()
            is Failure -> showError(viewState)
            is Idle -> showEmptyState()
            is Paused -> showNoMoreData()
            is Loaded -> showNotifications(viewState)
            is Refreshed -> appendNotifications(viewState)
            is Finished -> removeSelected()
            is Reset -> hideLoading()
        }
    }

    override fun readIntent(): e_2<String> = openDetailRelay

    private fun openDetails(item: Notification) {
        openDetailRelay.onNext(item.id)
        // Marks the item read locally before the detail screen opens; the adapter is not notified
        // here.
        item.isRead = true
        NotificationDetailActivity.Companion.launch(this, item)
    }

    private fun removeSelected() {
        hideLoading()
        // removeAll matches by Notification equality, then the selection is emptied for the next
        // edit.
        notifications.removeAll(selected)
        selected.clear()
        recycler_view.adapter?.notifyDataSetChanged()
    }

    override fun loadMoreIntent(): e_2<String> = loadMoreRelay

    private fun appendNotifications(refreshed: Refreshed) {
        hideLoading()
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // Refreshed adds the next page to the end, unlike Loaded, which replaces the whole list.
        notifications.addAll(refreshed.items)
        recycler_view.adapter?.notifyDataSetChanged()
    }

    private fun showNoMoreData() {
        hideLoading()
        // Stops the load-more footer and tells the layout that no further pages exist.
        refresh_layout.finishLoadMoreWithNoMoreData()
    }

    private fun showEmptyState() {
        hideLoading()
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        text_view_empty.visibility = View.VISIBLE
        recycler_view.visibility = View.GONE
        // Edit is disabled because there is nothing to select.
        text_view_edit.isEnabled = false
    }

    private fun showNotifications(loaded: Loaded) {
        hideLoading()
        text_view_edit.isEnabled = true
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        notifications.clear()
        notifications.addAll(loaded.items)
        text_view_empty.visibility = View.GONE
        recycler_view.visibility = View.VISIBLE
        // The layout manager is set only once, while a new adapter is built on each Loaded state
        // around the same list.
        if (recycler_view.layoutManager == null) {
            recycler_view.layoutManager = LinearLayoutManager(this)
        }
        // Item taps open details only outside edit mode; the check and uncheck callbacks add to
        // and remove from selected.
        recycler_view.adapter = NotificationAdapter(notifications,
                this,
                { item -> if (relativebar_bottom_area.visibility == View.GONE) openDetails(item) },
                { item -> selected.add(item) },
                { item -> selected.remove(item) }
        )
    }

    private fun showError(failure: Failure) {
        hideLoading()
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // A MessageException shows its message, token expiry sends the user to login and closes
        // this screen, and any other error is only printed.
        when(failure.error) {
            is MessageException -> {
                Timber.w(failure.error)
                showErrorSnackbar((failure.error as MessageException).errorMessage)
            }
            is TokenExpiredException -> {
                LoginActivity.start(this)
                finish()
            }
            else -> failure.error.printStackTrace()
        }
    }

    private fun showLoading() {
        rl_loading.visibility = View.VISIBLE
        (lottie_progress as LottieAnimationView).playAnimation()
    }

    private fun hideLoading() {
        rl_loading.visibility = View.GONE
    }

    private fun enterEditMode() {
        refresh_layout.setEnableRefresh(false)
        refresh_layout.setEnableLoadMore(false)
        text_view_cancel.visibility = View.VISIBLE
        // Every item becomes editable and unchecked, but selected is left as it is.
        notifications.forEach {
            it.isEditable = true
            it.isChecked = false
        }
        recycler_view.adapter?.notifyDataSetChanged()
        relativebar_bottom_area.visibility = View.VISIBLE
    }

    private fun exitEditMode() {
        refresh_layout.setEnableRefresh(true)
        refresh_layout.setEnableLoadMore(true)
        text_view_cancel.visibility = View.GONE
        notifications.forEach {
            it.isEditable = false
            it.isChecked = false
        }
        recycler_view.adapter?.notifyDataSetChanged()
        relativebar_bottom_area.visibility = View.GONE
    }

    private fun selectAll() {
        // Cleared first so that items already chosen are not added a second time.
        selected.clear()
        notifications.forEach { it.isChecked = true }
        selected.addAll(notifications)
        recycler_view.adapter?.notifyDataSetChanged()
        text_view_select_all.visibility = View.GONE
        text_view_unselect_all.visibility = View.VISIBLE
    }

    /**
     * Unchecks everything without leaving edit mode, so the user can choose again.
     */
    private fun removedSelected() {
        selected.clear()
        notifications.forEach { it.isChecked = false }
        recycler_view.adapter?.notifyDataSetChanged()
        text_view_select_all.visibility = View.VISIBLE
        text_view_unselect_all.visibility = View.GONE
    }

    override fun deleteIntent(): e_2<List<Notification>> = selectionRelay

    override fun onConnected() {
        // Asks for a fresh first page whenever the connection callback fires.
        refreshRelay.onNext("")
    }

    companion object launcher {
        /**
         * Starts the screen with no extras; the list is fetched through the refresh intent in
         * onStart.
         */
        fun launch(context: Context) {
            val intent = Intent(context, NotificationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
