/*
 * Shows one card's transaction history in a ViewPager with an Earned tab and a Redeemed tab. A
 * presenter resolved from Koin supplies the data. The activity exposes five PublishSubjects as the
 * presenter's request streams, and each emission carries only the card id taken from the launch
 * intent. Results come back through render. It fills two shared lists that are handed to the pager
 * adapter, then posts an EventBus event naming which list changed. Incoming ItemSlot and
 * ItemCarrier events trigger further requests, and EventBus registration lasts from onStart until
 * onDestroy.
 */
package sg.com.talbera.android.feature.accountHistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_account_history.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import app.domain.error.MessageException
import app.model.IssuedTransaction
import app.model.RedeemedTransaction
import app.state.ProfileState
import sg.com.talbera.android.R
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.model2.Blank
import sg.com.talbera.android.model2.ItemBox
import sg.com.talbera.android.model2.ItemCarrier
import sg.com.talbera.android.model2.ItemCell
import sg.com.talbera.android.model2.ItemSlot
import sg.com.talbera.android.model2.ItemTray
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.apple.FormHelper as TabStyleHelper
import timber.log.Timber

class AccountHistoryActivity : BaseActivity<ProfileState, AccountHistoryView, AccountHistoryPresenter>(), AccountHistoryView {
    override fun getPrimaryKey(): String
        = "transaction-history-screen"
    override fun getSecondaryKey(): String
        {
            return AccountHistoryActivity::class.java.simpleName
        }
    /**
     * Koin resolves the presenter lazily on first access, and createPresenter returns that same
     * instance.
     */
    private val presenter by inject<AccountHistoryPresenter>()
    override fun createPresenter() = presenter

    /**
     * A PublishSubject does not replay, so anything emitted before the presenter subscribes is
     * lost.
     */
    private val refreshSubject = PublishSubject.create<String>()
    private val pointsSubject = PublishSubject.create<String>()
    private val vouchersSubject = PublishSubject.create<String>()
    private val pointsEventSubject = PublishSubject.create<String>()
    private val vouchersEventSubject = PublishSubject.create<String>()

    /**
     * Both lists are passed by reference into the pager adapter in setupViews. They are therefore
     * changed in place with clear and addAll, never replaced.
     */
    private val pointTransactions = ArrayList<IssuedTransaction>()
    private val voucherTransactions = ArrayList<RedeemedTransaction>()

    /**
     * Holds an empty string when the intent lacks the "cardId" extra, and every request stream
     * emits this value.
     */
    private var cardId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_history)
        cardId = intent.getStringExtra("cardId") ?: ""
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Requests the first page of both lists. onStart calls this only when SessionManager reports a
     * connection; otherwise it hides the connection bar.
     */
    override fun onConnected() {
        pointsSubject.onNext(cardId)
        vouchersSubject.onNext(cardId)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, but unregistering happens only in
        // onDestroy. EventBus rejects a second registration of the same subscriber, so the guard
        // is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        } else {
            onConnected()
        }
        // Emitted on every start, whether or not a connection exists.
        refreshSubject.onNext("")
        setupViews()
    }

    @Subscribe
    fun onEvent(event: ItemSlot<*>) {
        // Only the item's type is used: IssuedTransaction routes to the points load-more stream
        // and RedeemedTransaction to the vouchers one. Any other type returns without emitting,
        // and the value sent is cardId, not the item.
        val item = event.item
        val subject = when (item) {
            is IssuedTransaction -> {
                pointsEventSubject
            }
            is RedeemedTransaction -> {
                vouchersEventSubject
            }
            else -> return
        }
        subject.onNext(cardId)
    }

    @Subscribe
    fun onEvent(event: ItemCarrier<*>) {
        // Uses the same type routing as the ItemSlot handler, but onto the full-fetch streams, so
        // this event asks for the first page again rather than the next one.
        val item = event.item
        val subject = when (item) {
            is IssuedTransaction -> {
                pointsSubject
            }
            is RedeemedTransaction -> {
                vouchersSubject
            }
            else -> return
        }
        subject.onNext(cardId)
    }

    /**
     * Fetch streams drive first-page loads, and the load-more streams drive following pages.
     */
    override fun fetchIssuedRequests(): Observable<String> {
        return pointsSubject
    }

    override fun fetchRedeemedRequests(): Observable<String> {
        return vouchersSubject
    }

    override fun loadMoreIssuedRequests(): Observable<String> {
        return pointsEventSubject
    }

    override fun loadMoreRedeemedRequests(): Observable<String> {
        return vouchersEventSubject
    }

    override fun tierRequests(): Observable<String> {
        return refreshSubject
    }

    override fun render(state: ProfileState) {
        Timber.e("AccountHistoryActivity: $state")
        when (state) {
            is ProfileState.RedeemedList -> {
                replaceVouchers(state.list)
            }
            is ProfileState.IssuedList -> {
                replacePoints(state.list)
            }
            is ProfileState.LoadMoreIssued -> {
                appendPoints(state.list)
            }
            is ProfileState.LoadMoreRedeemed -> {
                appendVouchers(state.list)
            }
            is ProfileState.Error -> {
                showError(state)
            }
            is ProfileState.LastPage -> {
                showSuccess(state)
            }
            is ProfileState.Empty -> {
                showLoading()
            }
            // A list that came back empty: nothing to add, the tab shows its empty text.
            is ProfileState.Loading -> hideLoading()
        }
    }

    private fun showLoading() {
        vsLoading.visibility = View.VISIBLE
        (lavLoading as LottieAnimationView).playAnimation()
    }

    private fun hideLoading() {
        vsLoading.visibility = View.GONE
    }

    private fun replacePoints(list: List<IssuedTransaction>) {
        hideLoading()
        pointTransactions.clear()
        pointTransactions.addAll(list)
        // The posted item is a new empty transaction that carries no rows; only its type tells
        // points from vouchers. Example: a 20-row second voucher page after 20 rows leaves
        // voucherTransactions with 40 rows and posts ItemTray(RedeemedTransaction()).
        EventBus.getDefault().post(ItemCell(IssuedTransaction()))
    }

    private fun replaceVouchers(list: List<RedeemedTransaction>) {
        hideLoading()
        voucherTransactions.clear()
        voucherTransactions.addAll(list)
        EventBus.getDefault().post(ItemCell(RedeemedTransaction()))
    }

    private fun appendPoints(list: List<IssuedTransaction>) {
        hideLoading()
        pointTransactions.addAll(list)
        EventBus.getDefault().post(ItemTray(IssuedTransaction()))
    }

    private fun appendVouchers(list: List<RedeemedTransaction>) {
        hideLoading()
        voucherTransactions.addAll(list)
        EventBus.getDefault().post(ItemTray(RedeemedTransaction()))
    }

    private fun showSuccess(error: ProfileState.LastPage) {
        hideLoading()
        // The parameter named error is the LastPage state, and its item is forwarded inside an
        // ItemBox.
        EventBus.getDefault().post(ItemBox(error.item))
    }

    private fun showError(error: ProfileState.Error) {
        hideLoading()
        // Blank is posted for every error before the cause is checked. Only a MessageException
        // reaches the user, as a snackbar; any other throwable is just printed.
        EventBus.getDefault().post(Blank())
        val e = error.throwable
        when (e) {
            is MessageException -> {
                Timber.w(e)
                showErrorSnackbar(e.errorMessage)
            }
            else -> {
                e.printStackTrace()
            }
        }
    }

    private fun setupViews() {
        tvTitle.text = getString(R.string.title_transaction_history)
        // The adapter receives the activity's two lists, so later in-place changes are visible to
        // it. An offscreenPageLimit of 3 keeps up to three pages on each side alive.
        vpContent.adapter =  AccountHistoryPagerAdapter(this@AccountHistoryActivity.supportFragmentManager, this, pointTransactions, voucherTransactions)
        vpContent.offscreenPageLimit = 3
        vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Page 0 counts as Earned, and any other position styles Redeemed as selected.
                if (position == 0) {
                    TabStyleHelper.styleSelectedTab(this@AccountHistoryActivity, tvEarned)
                    TabStyleHelper.styleUnselectedTab(this@AccountHistoryActivity, tvRedeemed)
                } else {
                    TabStyleHelper.styleUnselectedTab(this@AccountHistoryActivity, tvEarned)
                    TabStyleHelper.styleSelectedTab(this@AccountHistoryActivity, tvRedeemed)
                }
            }

        })
        ivBack.setOnClickListener {
            finish()
        }
        tvEarned.setOnClickListener {
            if (vpContent.currentItem != 0) {
                vpContent.setCurrentItem(0, true)
            }
        }
        tvRedeemed.setOnClickListener {
            // Tapping Redeemed jumps to page index 2, not 1.
            if (vpContent.currentItem != 2) {
                vpContent.setCurrentItem(2, true)
            }
        }
    }
    companion object {
        /**
         * Stores the card id under the same "cardId" key that onCreate reads.
         */
        fun start(context: Context, cardId: String) {
            val intent = Intent(context, AccountHistoryActivity::class.java)
            intent.putExtra("cardId", cardId)
            context.startActivity(intent)
        }
    }
}
