/*
 * Shows a confirmation screen for buying gift vouchers. It takes the chosen vouchers from the
 * launching intent, keeps only those with a positive quantity, and shows them with the selected
 * payment card and the total price. User actions and lifecycle steps are pushed into four
 * PublishSubjects that the presenter reads through the view interface, and the presenter's replies
 * arrive in showPreview as DiscountState values routed to the matching render method. The member
 * card id kept in email and the filtered vouchers list are the shared state sent with every card
 * or purchase request, and EventBus is registered in onStart and unregistered in onDestroy.
 */
package sg.com.talbera.android.feature.giftVoucherPurchasePreview

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.lottie.LottieAnimationView
import app.domain.error.MessageException
import app.domain.error.ValidationException
import app.model.Card2
import app.model.GiftVoucher
import app.state.DiscountState
import io.reactivex.subjects.PublishSubject as b
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.model2.Marker
import sg.com.talbera.android.model2.Sentinel
import sg.com.talbera.android.feature.giftVoucherPurchaseSuccess.GiftVoucherPurchaseSuccessActivity
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.creditcard.ui.CreditCardBottomSheet
import sg.com.talbera.android.apple.CardType
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import io.reactivex.Observable
import timber.log.Timber

class GiftVoucherPurchasePreviewActivity :
    BaseActivity<DiscountState, GiftVoucherPurchasePreviewView, GiftVoucherPreviewPresenter>(),
    GiftVoucherPurchasePreviewView {

    /**
     * Each subject is a PublishSubject, which hands an item only to observers subscribed when
     * onNext is called and replays nothing, so a signal sent before the presenter subscribes is
     * lost.
     */
    private val promptSubject: b<String> = b.create()
    /**
     * Carries the member card id and vouchers whenever card data is requested; it is exposed
     * through purchaseIntent, not previewIntent.
     */
    private val cardsSubject: b<Pair<String, List<GiftVoucher>>> =
        b.create()
    /**
     * Carries the same pair once the user confirms payment in the dialog; it is exposed through
     * previewIntent.
     */
    private val purchaseSubject: b<Pair<String, List<GiftVoucher>>> =
        b.create()
    /**
     * Signals a request for the selected member card; the empty string it carries is only a
     * trigger.
     */
    private val cardInfoSubject: b<String> = b.create()

    /**
     * Koin resolves this lazily on first access, so createPresenter returns the same injected
     * instance every time.
     */
    private val presenter: GiftVoucherPreviewPresenter by inject()

    /**
     * Holds only vouchers with qty above zero; the adapter, both request pairs and the success
     * screen all read this same list.
     */
    private val vouchers = ArrayList<GiftVoucher>()

    override fun getPrimaryKey(): String
        = "gift-voucher-confirmation-screen"

    override fun getSecondaryKey(): String
        = GiftVoucherPurchaseSuccessActivity::class.java.simpleName

    /**
     * Holds the selected member card's id, not an address; it stays empty until a
     * SelectedMemberCard state arrives, so any request sent before that carries an empty string.
     */
    private var email: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_voucher_purchase_preview)

        // A missing extras bundle leaves vouchers empty. For example, items with quantities 2, 0
        // and 1 keep the first and third. Any exception while reading is printed and swallowed,
        // keeping whatever was added before it.
        intent.extras?.let {
            try {
                val list = it.getParcelableArrayList<GiftVoucher>(
                    "list"
                )
                list?.let {
                    for (item in list) {
                        if (item.qty > 0) {
                            vouchers.add(item)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pairs with the guarded register call in onStart.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object Launcher {
        /**
         * The list is copied into an ArrayList because putParcelableArrayListExtra only accepts
         * that type; request code 8 is what the caller gets back in its result callback.
         */
        fun start(activity: Activity, list: List<GiftVoucher>) {
            val copy = ArrayList<GiftVoucher>()
            copy.addAll(list)
            val starter = Intent(activity, GiftVoucherPurchasePreviewActivity::class.java)
            starter.putParcelableArrayListExtra("list", copy)
            activity.startActivityForResult(starter, 8)
        }
    }

    override fun createPresenter(): GiftVoucherPreviewPresenter {
        return presenter
    }

    override fun onConnected() {
    }

    /**
     * Any Marker event, including the one this screen posts from its validation error dialog,
     * closes the screen.
     */
    @Subscribe
    fun onEvent(marker: Marker) {
        finish()
    }

    /**
     * Re-sends the current member card id and vouchers on cardsSubject so the presenter receives
     * them again.
     */
    @Subscribe
    fun onEvent(sentinel: Sentinel) {
        this.cardsSubject.onNext(Pair(email, vouchers))
    }

    /**
     * onStart runs each time the screen returns to the foreground, and EventBus rejects
     * registering the same subscriber twice, so registration is guarded by isRegistered.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // onViewsReady runs after either branch, so the views are wired even when redirecting to
        // login.
        if (!SessionManager.isLoggedIn(this)) {
            redirectToLogin()
        } else {
            loadSelectedMemberCard()
        }

        onViewsReady()
    }

    private fun onViewsReady() {
        findViewById<TextView>(ViewIds.tvTitle)
            .text = getString(R.string.title_buy_e_gift_vouchers)

        // Requests the terms-and-conditions URL again each time the views are set up.
        promptSubject.onNext("")

        val _self = this
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { view ->
            _self.finish()
        }

        // The layout manager is set only once because this method runs on every onStart; the
        // adapter below is replaced each time, over the same vouchers list.
        if (findViewById<RecyclerView>(ViewIds.rvVouchers)
                .layoutManager == null) {
            findViewById<RecyclerView>(ViewIds.rvVouchers)
                .layoutManager =
                LinearLayoutManager(this)
        }

        findViewById<RecyclerView>(ViewIds.rvVouchers)
            .adapter = GiftVoucherPreviewAdapter(vouchers, this)

        // Adding and changing a card open the same bottom sheet.
        findViewById<TextView>(ViewIds.tvAddCard)
            .setOnClickListener { view ->
                CreditCardBottomSheet.newInstance()
                    .show(supportFragmentManager, "CARD BOTTOM SHEET")
            }

        findViewById<TextView>(ViewIds.tvChangeCard)
            .setOnClickListener { view ->
                CreditCardBottomSheet.newInstance()
                    .show(supportFragmentManager, "CARD BOTTOM SHEET")
            }

        // Pay stays enabled only while the terms box is ticked.
        findViewById<AppCompatCheckBox>(ViewIds.cbTermsAndConditions)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                findViewById<Button>(ViewIds.btnPay)
                    .isEnabled = isChecked
            }

        // Three cases: card shown and terms ticked opens the confirmation dialog; card shown but
        // terms unticked asks for agreement; a hidden card section means no payment method yet.
        // The purchase pair is emitted only from the dialog's confirm button.
        findViewById<Button>(ViewIds.btnPay).setOnClickListener { _ ->
            if (findViewById<LinearLayout>(ViewIds.layoutCard)
                    .visibility == View.VISIBLE && findViewById<AppCompatCheckBox>(
                    ViewIds.cbTermsAndConditions
                ).isChecked
            ) {
                MaterialDialog(this)
                    .show {
                        message(res = R.string.dialog_purchase_voucher_confirmation)
                        positiveButton(res = R.string.dialog_btn_confirm) {
                            this@GiftVoucherPurchasePreviewActivity.purchaseSubject.onNext(
                                Pair(
                                    email, vouchers
                                )
                            )
                        }
                        negativeButton(res = R.string.dialog_btn_cancel)
                    }
            } else if (findViewById<LinearLayout>(ViewIds.layoutCard)
                    .visibility == View.VISIBLE && !findViewById<AppCompatCheckBox>(
                    ViewIds.cbTermsAndConditions
                ).isChecked
            ) {
                showErrorSnackbar("Please agree to the Terms and Conditions")
            } else showErrorSnackbar("Please add payment method")
        }
    }

    override fun getTermsConditionsUrl(): Observable<String> {
        return promptSubject
    }

    /**
     * Maps each state to one handler. SelectedMemberCard stores the card id and immediately
     * requests card data with it, Idle shows the loading overlay, Loading is treated as purchase
     * success and opens the success screen, and Result renders card and price; any other state is
     * ignored.
     */
    override fun showPreview(viewState: DiscountState) {
        if (viewState is DiscountState.SelectedMemberCard) {
            email = viewState.memberCard?.id.orEmpty()
            cardsSubject.onNext(Pair(email, vouchers))
        } else if (viewState is DiscountState.Idle) {
            showLoading()
        } else if (viewState is DiscountState.Error) {
            showError(viewState)
        } else if (viewState is DiscountState.TermsAndConditionsUrl) {
            showTermsAcknowledgement(viewState.url)
        } else if (viewState is DiscountState.Result) {
            renderState(viewState)
        } else if (viewState is DiscountState.Loading) {
            navigateToSuccess()
        }
    }

    /**
     * Shown only for the Idle state and hidden again by the error, result and card render paths.
     */
    private fun showLoading() {
        findViewById<View>(ViewIds.layoutLoading).visibility = View.VISIBLE
        val animation = findViewById<LottieAnimationView>(ViewIds.lottieLoading)
        animation.playAnimation()
    }

    private fun hideProgress() {
        findViewById<View>(ViewIds.layoutLoading).visibility = View.GONE
    }

    /**
     * MessageException is logged and its errorMessage shown in a snackbar. ValidationException
     * shows a non-cancelable dialog whose OK posts Marker and finishes, then returns early so no
     * snackbar appears. Any other throwable is only printed, because the cast below yields null.
     */
    private fun showError(viewState: DiscountState.Error) {
        hideProgress()
        when (viewState.throwable) {
            is MessageException -> {
                Timber.w(viewState.throwable)
            }
            is ValidationException -> {
                Timber.w(viewState.throwable)
                MaterialDialog(this).show {
                    message(
                        text = "Oops something went wrong, please try later."
                    )
                    cancelable(false)
                    positiveButton(
                        R.string.dialog_ok
                    ) {
                        // This screen is registered too, so the Marker also reaches its own
                        // onEvent, which calls finish as well.
                        EventBus.getDefault().post(Marker())
                        finish()
                    }
                }
                return
            }
            else -> {
                viewState.throwable.printStackTrace()
            }
        }
        (viewState.throwable as? MessageException)?.let { showErrorSnackbar(it.errorMessage) }
    }

    private fun renderState(viewState: DiscountState.Result) {
        hideProgress()
        // Both checks are needed; hasCard with a null card falls through to the empty-card layout.
        if (viewState.hasCard && viewState.card != null) {
            viewState.card?.let {
                showCardDetails(it)
            }
        } else {
            showEmptyCard()
        }

        // Null prices count as 0 before being formatted with a US currency format.
        val usCurrency = NumberFormat.getCurrencyInstance(Locale.US)
        val formatter = FormHelper
        val total =
            formatter.formatDollars(usCurrency, (viewState.discount.originalPrice ?: 0).toString())
        val discountedTotal =
            formatter.formatDollars(usCurrency, (viewState.discount.discountedRate ?: 0).toString())

        // Example: discountPercent 10, originalPrice 100 and discountedRate 90 show 90 as the
        // total with 100 struck through. A null discountPercent or a rate of 0 shows only the
        // original total.
        if (viewState.discount.discountPercent != null && viewState.discount.discountedRate != 0) {
            showDiscountedPrice(
                total,
                discountedTotal
            )
        } else {
            showPrice(total)
        }
    }

    private fun navigateToSuccess() {
        hideProgress()
        // finish only schedules the close, so the success screen can still be started from this
        // activity with the current vouchers and card id.
        finish()

        GiftVoucherPurchaseSuccessActivity.start(
            this,
            vouchers,
            email
        )
    }

    private fun showCardDetails(card: Card2) {
        hideProgress()

        findViewById<LinearLayout>(ViewIds.layoutCard).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.layoutAddCard).visibility = View.GONE

        // The type is lowercased with Locale.ROOT so matching does not depend on the device
        // language; an unmatched type leaves the icon unchanged.
        when (card.cardType.toLowerCase(Locale.ROOT)) {
            CardType.visaName ->
                findViewById<ImageView>(ViewIds.ivCardType)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_card_visa
                        )
                    )
            CardType.mastercardName ->
                findViewById<ImageView>(ViewIds.ivCardType)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_card_mastercard
                        )
                    )
            CardType.amexName -> {
                findViewById<ImageView>(ViewIds.ivCardType).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_card_amex
                    )
                )
            }
        }

        findViewById<TextView>(ViewIds.tvCardNumber)
            .text = String.format(
            "%s %s",
            this.getString(R.string.card_ending_with),
            card.cardNumber
        )
    }

    private fun showPrice(price: String) {
        findViewById<TextView>(ViewIds.tvTotalPrice).text = price
        findViewById<Button>(ViewIds.btnPay).text = String.format(
            getString(R.string.pay_value_dollars_now), price
        )
        findViewById<Button>(ViewIds.btnPay).visibility = View.VISIBLE

        // Only the before-discount line is hidden here; the discount-applied label keeps its
        // current visibility.
        findViewById<TextView>(ViewIds.tvBeforeDiscountPrice).visibility = View.GONE
    }

    private fun showDiscountedPrice(
        price: String,
        discountedPrice: String
    ) {
        findViewById<TextView>(ViewIds.tvTotalPrice).text = discountedPrice
        findViewById<Button>(ViewIds.btnPay).text = String.format(
            getString(R.string.pay_value_dollars_now), discountedPrice
        )
        findViewById<Button>(ViewIds.btnPay).visibility = View.VISIBLE

        findViewById<TextView>(ViewIds.tvBeforeDiscountPrice).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvDiscountApplied).visibility = View.VISIBLE

        findViewById<TextView>(ViewIds.tvBeforeDiscountPrice).text = String.format(
            this.getString(R.string.before_discount_price), price
        )
        // The strike-through marks the original price as replaced by the discounted one shown
        // above it.
        findViewById<TextView>(ViewIds.tvBeforeDiscountPrice).paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun showEmptyCard() {
        hideProgress()
        findViewById<LinearLayout>(ViewIds.layoutCard).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.layoutAddCard).visibility = View.VISIBLE
    }

    /**
     * The names cross over: purchaseIntent exposes the card-request subject and previewIntent the
     * confirmed-purchase subject.
     */
    override fun purchaseIntent(): Observable<Pair<String, List<GiftVoucher>>> {
        return cardsSubject
    }

    override fun previewIntent(): Observable<Pair<String, List<GiftVoucher>>> {
        return purchaseSubject
    }

    /**
     * Called from onStart only for logged-in users, so a logged-out visit never triggers the
     * member card lookup.
     */
    fun loadSelectedMemberCard() {
        cardInfoSubject.onNext("")
    }

    override fun getSelectedMemberCard(): Observable<String> {
        return cardInfoSubject
    }

    /**
     * The link label, the full acknowledgement text and the URL from the TermsAndConditionsUrl
     * state are passed to FormHelper along with the target view.
     */
    private fun showTermsAcknowledgement(url: String) {
        FormHelper.makeSingleLinkText(
            this,
            getString(R.string.terms_and_conditions),
            getString(R.string.purchase_gift_voucher_terms_and_conditions),
            url,
            findViewById<TextView>(ViewIds.tvAcknowledgement)
        )
    }
}
