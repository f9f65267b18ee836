/*
 * Shows the paged in-app purchase history, with pull-to-refresh and load-more driven by two
 * subjects exposed as fetchTransactions and loadMore. Each onStart either hides the connection bar
 * or emits on refreshSubject to request the list, then wires the toolbar and refresh layout.
 * render maps six FetchState cases. Loaded replaces the list and installs a new adapter, Updated
 * appends to the same list and notifies the current adapter, Cancelled shows the empty view and
 * Finished ends paging.
 */
package sg.com.talbera.android.feature.transactionHistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import kotlinx.android.synthetic.main.activity_transaction_history.*
import app.domain.error.MessageException
import app.model.PurchaseHistory
import app.state.FetchState
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import timber.log.Timber

class TransactionHistoryActivity : BaseActivity<FetchState, TransactionHistoryView, TransactionHistoryPresenter>(), TransactionHistoryView {

    companion object Launcher {

        /**
         * Passes no extras, because the screen needs no input from its caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TransactionHistoryActivity::class.java))
        }
    }

    private val presenter: TransactionHistoryPresenter by inject()

    /**
     * Returns the injected presenter, and createPresenter hands out this same instance.
     */
    val viewModel: TransactionHistoryPresenter
        get() = presenter

    override fun createPresenter() = viewModel

    override fun getPrimaryKey(): String
        = "in-app-transactions-screen"

    override fun getSecondaryKey(): String
        = TransactionHistoryActivity::class.java.simpleName

    /**
     * Each emission is a bare signal with a constant payload. It is fired by pull-to-refresh and
     * by onConnected.
     */
    private val refreshSubject: b<String> = b.create()

    /**
     * Fired only by the load-more listener. As a PublishSubject, it drops emissions made before
     * anything subscribes.
     */
    private val loadMoreSubject: b<String> = b.create()

    /**
     * Replaced on Loaded and appended to on Updated. The current adapter was built from this list,
     * and appendTransactions notifies it after mutating the list.
     */
    private val transactions = arrayListOf<PurchaseHistory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_history)
    }

    override fun onStart() {
        super.onStart()
        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        } else {
            onConnected()
        }
        setupViews()
    }

    override fun render(viewState: FetchState) {
        when(viewState) {
            is FetchState.Started -> showLoading()
            is FetchState.Failure -> showError(viewState)
            is FetchState.Cancelled -> showEmpty()
            is FetchState.Finished -> showLoadError()
            is FetchState.Loaded -> showTransactions(viewState)
            is FetchState.Updated -> appendTransactions(viewState)
        }
    }

    private fun showLoading() {
        clLoading.visibility = View.VISIBLE
        with(lottieLoading) {
            playAnimation()
        }
    }

    private fun hideLoading() {
        clLoading.visibility = View.GONE
    }

    private fun showEmpty() {
        hideLoading()
        // Hiding the whole refresh layout also disables pulling until a Loaded state makes it
        // visible again.
        fmSwipeRefresh.visibility = View.GONE
        txtNoData.visibility = View.VISIBLE
    }

    private fun showLoadError() {
        hideLoading()
        // Stops the load-more indicator and marks the layout as having no more data, rather than
        // showing an error.
        fmSwipeRefresh.finishLoadMoreWithNoMoreData()
    }

    private fun showError(error: FetchState.Failure) {
        hideLoading()
        error.error.let {
            if (it is MessageException) {
                Timber.w(it)
                showErrorSnackbar(it.errorMessage)
            } else {
                it.printStackTrace()
                showErrorSnackbar("Oops something went wrong, please try again later.")
            }
        }
    }

    private fun showTransactions(viewState: FetchState.Loaded) {
        hideLoading()
        // Ends any running refresh indicator. It also undoes a previous empty view by showing the
        // list and hiding txtNoData.
        fmSwipeRefresh.finishRefresh()
        fmSwipeRefresh.visibility = View.VISIBLE
        txtNoData.visibility = View.GONE
        // Replaces rather than appends. After two appended pages, a refresh leaves only the newly
        // loaded entries.
        transactions.clear()
        transactions.addAll(viewState.entries)
        if (recHistories.layoutManager == null) {
            recHistories.layoutManager = LinearLayoutManager(this)
        }
        recHistories.adapter = TransactionHistoryAdapter(transactions, this)
    }

    private fun appendTransactions(viewState: FetchState.Updated) {
        hideLoading()
        fmSwipeRefresh.finishLoadMore()
        transactions.addAll(viewState.entries)
        // Redraws every row. If no Loaded state has arrived yet, there is no adapter and ?. skips
        // the call, but the appended entries stay in the list until the next Loaded clears it.
        recHistories.adapter?.notifyDataSetChanged()
    }

    private fun setupViews() {
        txtTitle.text = getString(R.string.title_in_app_purchases)
        btnBack.setOnClickListener { finish() }
        // Pull-to-refresh reloads the list, pulling past the end loads the next page
        fmSwipeRefresh.setOnRefreshListener { refreshSubject.onNext("") }
        fmSwipeRefresh.setOnLoadMoreListener { loadMoreSubject.onNext("") }
    }

    override fun fetchTransactions(): e_2<String> = refreshSubject

    /**
     * Typed as Observable, so the presenter side can observe load-more signals but cannot emit
     * them.
     */
    override fun loadMore(): e_2<String> = loadMoreSubject

    override fun onConnected() {
        // Requests a fresh list on each connected onStart. Once the resulting Loaded state
        // arrives, any pages appended earlier are dropped.
        refreshSubject.onNext("")
    }
}
