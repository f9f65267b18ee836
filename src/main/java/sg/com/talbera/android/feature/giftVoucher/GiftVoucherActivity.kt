/*
 * A screen that lists gift vouchers, opens a quantity dialog for a tapped voucher, and shows a
 * running total and a checkout action. Three PublishSubjects feed the presenter: queryRelay
 * requests the list, voucherItemsSubject sends the current selectedVouchers when an ItemRequest
 * event arrives, and checkoutSubject sends the same list on checkout. render turns states into
 * loading, empty, list, total, error dialog or navigation to the purchase preview. The screen is
 * on EventBus from onStart until onDestroy, and a Marker event closes it.
 */
package sg.com.talbera.android.feature.giftVoucher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.afollestad.materialdialogs.MaterialDialog as d
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import kotlinx.android.synthetic.main.activity_gift_voucher.*
import app.model.GiftVoucher
import app.state.SummaryState
import org.greenrobot.eventbus.EventBus as c
import org.greenrobot.eventbus.Subscribe as m_2
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.TalberaGiftVoucherDiffUtil as GiftVoucherDiffUtil
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.giftVoucherPurchasePreview.GiftVoucherPurchasePreviewActivity
import sg.com.talbera.android.model2.ItemRequest
import sg.com.talbera.android.model2.Marker
import org.koin.core.parameter.emptyParameterDefinition

class GiftVoucherActivity : BaseActivity<SummaryState, GiftVoucherView, GiftVoucherPresenter>(), GiftVoucherView {

    /**
     * Resolved from Koin on first access, which happens in createPresenter.
     */
    private val viewModel: GiftVoucherPresenter by lazy(GiftVoucherViewModelLoader(this, "", null, emptyParameterDefinition()))
    private val queryRelay = b.create<String>()
    private val voucherItemsSubject = b.create<List<GiftVoucher>>()
    private val checkoutSubject = b.create<List<GiftVoucher>>()
    /**
     * The one list the adapter shows and the presenter receives; it is refilled in place rather
     * than replaced.
     */
    private val selectedVouchers = ArrayList<GiftVoucher>()
    /**
     * -1 means no position; it gates the initial list request and the scroll in showVouchers.
     */
    private var selectedPosition: Int = -1

    override fun getPrimaryKey(): String
        = "gift-voucher-list-screen"

    override fun getSecondaryKey(): String
        = GiftVoucherActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_voucher)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event reaches an activity being torn down.
        c.getDefault().unregister(this)
        super.onDestroy()
    }

    @m_2
    fun onEvent(e: Marker) { finish() }

    /**
     * Redraws the rows and resends the selection so the presenter can compute a new total.
     */
    @m_2
    fun onEvent(e: ItemRequest) {
        recyclerView.adapter?.notifyDataSetChanged()
        voucherItemsSubject.onNext(selectedVouchers)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and EventBus rejects a second
        // registration of the same subscriber, so this is checked first.
        if (!c.getDefault().isRegistered(this)) c.getDefault().register(this)

        // A logged-out user is redirected, and the voucher list is not requested.
        if (!SessionManager.isLoggedIn(this)) redirectToLogin()
        else onConnected()
        bindViews()
    }

    /**
     * Emits the list query only while selectedPosition is -1.
     */
    override fun onConnected() { if (selectedPosition == -1) queryRelay.onNext("") }

    override fun createPresenter(): GiftVoucherPresenter = resolveViewModel()

    override fun voucherCodeInput(): e_2<String> = queryRelay

    override fun totalRequests(): e_2<List<GiftVoucher>> = voucherItemsSubject

    override fun purchaseRequests(): e_2<List<GiftVoucher>> = checkoutSubject

    override fun render(viewState: SummaryState) {
        when (viewState) {
            is SummaryState.Idle -> showLoadingState()
            is SummaryState.Empty -> showEmptyState()
            is SummaryState.Items -> showVouchers(viewState)
            is SummaryState.Total -> showMessage(viewState)
            is SummaryState.Message -> showErrorDialog(viewState)
            is SummaryState.ItemsLoaded -> navigateToPreview(viewState)
        }
    }

    private fun bindViews() {
        tvTitle.text = getString(R.string.title_buy_e_gift_vouchers)
        ivBack.setOnClickListener(this::onBackClicked)
        tvCheckout.setOnClickListener(this::onCheckoutClicked)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onCheckoutClicked(view: View) {
        checkoutSubject.onNext(selectedVouchers)
    }

    private fun showLoadingState() {
        viewLoading.visibility = View.VISIBLE
        (animationViewLoading as LottieAnimationView).playAnimation()
    }

    private fun showEmptyState() {
        hideLoading()
        recyclerView.visibility = View.GONE
    }

    private fun showVouchers(state: SummaryState.Items) {
        hideLoading()
        recyclerView.visibility = View.VISIBLE

        // The list is refilled only if the size differs or the diff util reports changes. For
        // example, the same three unchanged vouchers keep their current objects.
        if (selectedVouchers.size != state.items.size || GiftVoucherDiffUtil(selectedVouchers, state.items).hasChanges()) {
            selectedVouchers.clear()
            selectedVouchers.addAll(state.items)
        }

        // Set only once; later renders reuse the existing manager.
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(this)
        // A new adapter is built on every Items state, and a row tap opens the quantity dialog for
        // that voucher.
        recyclerView.adapter = GiftVoucherAdapter(selectedVouchers, this, this@GiftVoucherActivity::showQuantityDialog)

        if (selectedPosition > -1) recyclerView.smoothScrollToPosition(selectedPosition)

        // The expiry shown comes from the first voucher, and an empty list leaves it blank.
        val expiryDate = if (selectedVouchers.size == 0) "" else selectedVouchers[0].expiryDate
        tvExpiryDate.text = String.format(getString(R.string.voucher_expiry_date), expiryDate)
    }

    private fun hideLoading() {
        viewLoading.visibility = View.GONE
    }

    private fun showMessage(total: SummaryState.Total) {
        // The total text comes straight from the state, with no formatting here.
        tvTotal.text = total.sum
    }

    private fun navigateToPreview(state: SummaryState.ItemsLoaded) {
        GiftVoucherPurchasePreviewActivity.start(this, state.items)
    }

    private fun showQuantityDialog(voucher: GiftVoucher) {
        // The fragment is shown under the "show_qty_dialog" tag in the support fragment manager.
        QuantityDialogFragment.factory.newInstance(voucher).show(supportFragmentManager, "show_qty_dialog")
    }

    private fun showErrorDialog(message: SummaryState.Message) {
        d(this).apply {
            message(null, message.message, null)
            positiveButton(R.string.dialog_btn_ok, null, null)
            show()
            show()
        }
    }

    private fun resolveViewModel() = viewModel

    companion object Launcher {
        /**
         * Started with startActivity, so no result comes back to the caller.
         */
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, GiftVoucherActivity::class.java))
        }
    }
}
