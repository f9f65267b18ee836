package sg.com.talbera.android.feature.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.domain.error.MessageException
import app.domain.error.TokenExpiredException
import app.model.Notification
import app.core.shared.domain.state.ItemsState
import app.core.shared.domain.state.ItemsState.Failure
import app.core.shared.domain.state.ItemsState.Finished
import app.core.shared.domain.state.ItemsState.Idle
import app.core.shared.domain.state.ItemsState.Loaded
import app.core.shared.domain.state.ItemsState.Paused
import app.core.shared.domain.state.ItemsState.Refreshed
import app.core.shared.domain.state.ItemsState.Reset
import app.core.shared.domain.state.ItemsState.Started
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import kotlinx.android.synthetic.main.activity_notification.*
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.login.LoginActivity
import org.koin.core.instance.InstanceRequest
import timber.log.Timber

class NotificationActivity : BaseActivity<ItemsState, NotificationView, NotificationPresenter>(),
        NotificationView {

    override fun getViewModel(): NotificationPresenter = presenter

    // Resolved lazily from the dependency container on first use
    private val presenter: NotificationPresenter by lazy {
        p.b.a.a.a.a.a(this).a().n(
                InstanceRequest("", NotificationPresenter::class, null, p.b.b.e.b.a()))
    }
    private val refreshRelay = b.U<String>()
    private val openDetailRelay = b.U<String>()
    private val loadMoreRelay = b.U<String>()
    private val selectionRelay = b.U<List<Notification>>()

    /**
     * Backing list handed to NotificationAdapter. It is mutated in place throughout.
     */
    private val notifications = ArrayList<Notification>()
    /**
     * Holds items from the notifications list chosen in edit mode. The confirm button emits it as
     * the delete intent.
     */
    private val selected = ArrayList<Notification>()

    override fun secondaryScreenPath(): String = NotificationActivity::class.java.simpleName

    override fun screenPath(): String = "notification-list-screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
    }

    override fun onStart() {
        super.onStart()
        // The edit bar's visibility serves as the edit-mode flag. A refresh is requested only
        // outside edit mode, so returning to this screen mid-edit keeps the current list and
        // selection.
        if (!SessionManager.isLoggedIn(this)) navigateToLogin()
        else if (relativebar_bottom_area.visibility != View.VISIBLE) refreshRelay.h("")
        bindViews()
    }

    private fun bindViews() {
        text_view_title.text = getString(R.string.title_alerts)
        icon_view_back.setOnClickListener { finish() }
        refresh_layout.H { refreshRelay.h("") }
        refresh_layout.G { loadMoreRelay.h("") }

        text_view_edit.setOnClickListener { enterEditMode() }
        // exitEditMode unchecks every item, and the selection is then emptied to match.
        text_view_cancel.setOnClickListener { exitEditMode(); selected.clear() }
        text_view_select_all.setOnClickListener { selectAll() }
        text_view_unselect_all.setOnClickListener { removedSelected() }
        text_view_confirm.setOnClickListener { selectionRelay.h(selected) }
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
        openDetailRelay.h(item.id)
        // The item is marked read locally after its id is emitted, before the detail screen opens.
        item.isRead = true
        NotificationDetailActivity.start(this, item)
    }

    private fun removeSelected() {
        hideLoading()
        // Runs on Finished. It drops by Notification equality every item held in the selection
        // from the list backing the adapter.
        notifications.removeAll(selected)
        recycler_view.adapter?.notifyDataSetChanged()
    }

    override fun loadMoreIntent(): e_2<String> = loadMoreRelay

    private fun appendNotifications(refreshed: Refreshed) {
        hideLoading()
        refresh_layout.t()
        refresh_layout.p()
        notifications.addAll(refreshed.items)
        recycler_view.adapter?.notifyDataSetChanged()
    }

    private fun showNoMoreData() {
        hideLoading()
        refresh_layout.s()
    }

    private fun showEmptyState() {
        hideLoading()
        refresh_layout.t()
        refresh_layout.p()
        text_view_empty.visibility = View.VISIBLE
        recycler_view.visibility = View.GONE
        text_view_edit.isEnabled = false
    }

    private fun showNotifications(loaded: Loaded) {
        hideLoading()
        text_view_edit.isEnabled = true
        refresh_layout.t()
        refresh_layout.p()
        // The list is cleared and refilled in place rather than replaced, because the adapter gets
        // this same instance. Later appends and removals then show up after notifyDataSetChanged.
        notifications.clear()
        notifications.addAll(loaded.items)
        text_view_empty.visibility = View.GONE
        recycler_view.visibility = View.VISIBLE
        // The layout manager is set once. The adapter is rebuilt on every Loaded state.
        if (recycler_view.layoutManager == null) {
            recycler_view.layoutManager = LinearLayoutManager(this)
        }
        // Taps open details only while the edit bar is hidden. In edit mode, the other two
        // callbacks only add items to or remove them from the selection.
        recycler_view.adapter = NotificationAdapter(notifications,
                this,
                { item -> if (relativebar_bottom_area.visibility == View.GONE) openDetails(item) },
                { item -> selected.add(item) },
                { item -> selected.remove(item) }
        )
    }

    private fun showError(failure: Failure) {
        hideLoading()
        refresh_layout.t()
        refresh_layout.p()
        when(failure.error) {
            is MessageException -> {
                Timber.w(failure.error)
                showErrorSnackbar(failure.error.errorMessage)
            }
            is TokenExpiredException -> {
                // An expired token sends the user to login and closes this screen instead of
                // showing an error.
                LoginActivity.start(this)
                finish()
            }
            else -> failure.error.printStackTrace()
        }
    }

    private fun showLoading() {
        rl_loading.visibility = View.VISIBLE
        (lottie_progress as LottieAnimationView).m()
    }

    private fun hideLoading() {
        rl_loading.visibility = View.GONE
    }

    private fun enterEditMode() {
        refresh_layout.E(false)
        refresh_layout.D(false)
        text_view_cancel.visibility = View.VISIBLE
        notifications.forEach {
            it.isEditable = true
            it.isChecked = false
        }
        recycler_view.adapter?.notifyDataSetChanged()
        // Set last, after every item is marked editable and unchecked. onStart and the item click
        // handler read this visibility to detect edit mode.
        relativebar_bottom_area.visibility = View.VISIBLE
    }

    private fun exitEditMode() {
        refresh_layout.E(true)
        refresh_layout.D(true)
        text_view_cancel.visibility = View.GONE
        notifications.forEach {
            it.isEditable = false
            it.isChecked = false
        }
        recycler_view.adapter?.notifyDataSetChanged()
        relativebar_bottom_area.visibility = View.GONE
    }

    private fun selectAll() {
        // Cleared first so that pressing select-all twice doesn't add each item to the selection
        // twice.
        selected.clear()
        notifications.forEach { it.isChecked = true }
        selected.addAll(notifications)
        recycler_view.adapter?.notifyDataSetChanged()
        text_view_select_all.visibility = View.GONE
        text_view_unselect_all.visibility = View.VISIBLE
    }

    private fun removedSelected() {
        selected.clear()
        notifications.forEach { it.isChecked = false }
        recycler_view.adapter?.notifyDataSetChanged()
        text_view_select_all.visibility = View.VISIBLE
        text_view_unselect_all.visibility = View.GONE
    }

    override fun deleteIntent(): e_2<List<Notification>> = selectionRelay

    /**
     * A regained connection triggers a fresh load of the list.
     */
    override fun onConnected() {
        refreshRelay.h("")
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, NotificationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
