/*
 * Shows a bottom sheet where a member pays to upgrade or renew a membership, using either a saved
 * card or a newly entered one. User actions leave as Rx intent streams that the injected presenter
 * subscribes to through the lifecycle delegate. The presenter's ScreenEvent values come back
 * through render, which switches between the saved-card and card-entry layouts, fills in the price
 * and terms, and shows results or errors. A count of pending loads, shared by render and
 * hideProcessing, keeps the processing cover up while one load hands over to the next. The
 * arguments stored by newInstance are read in onCreate, before onStart and onResume use them.
 */
package sg.com.talbera.android.upgrade.payment

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.Token
import com.hannesdorfmann.mosby3.FragmentMviDelegate as d
import com.hannesdorfmann.mosby3.MviDelegateCallback as e_2
import kotlinx.android.synthetic.main.bottom_sheet_pay_membership.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import timber.log.Timber as a
import app.domain.ResultCallback
import app.domain.error.MessageException
import app.forms.CreditCardForm
import app.state.ScreenEvent
import java.util.Locale
import java.util.concurrent.TimeUnit
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.CardType
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import com.hannesdorfmann.mosby3.FragmentMviDelegateImpl as MvpViewDelegate
import sg.com.talbera.android.model2.Dummy
import com.andrognito.flashbar.Flashbar
import com.andrognito.flashbar.anim.FlashAnim
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UpgradePaymentBottomSheet :
        BottomSheetDialogFragment(),
        UpgradePaymentView,
        e_2<UpgradePaymentView, UpgradePaymentPresenter> {

    /**
     * Receives one onResult call per onResume, with the screen name and this class's simple name.
     */
    private val analyticsTracker: ResultCallback by inject()
    /**
     * Assigned once in init with this fragment as both the view and the callback. Each lifecycle
     * override below forwards to it after calling super.
     */
    private val lifecycleDelegate:
            d<UpgradePaymentView, UpgradePaymentPresenter>

    private val presenter: UpgradePaymentPresenter by inject()

    /**
     * The relays are PublishSubjects, which keep no values. Anything sent before the presenter
     * subscribes is lost.
     */
    private val addCardRelay = PublishSubject.create<CreditCardForm>()
    private val upgradeMembershipRelay = PublishSubject.create<String>()
    private val cardAddedRelay = PublishSubject.create<String>()
    private val tncSelectedRelay = PublishSubject.create<String>()
    private val resetRelay = PublishSubject.create<String>()

    private var dialogTitle = ""
    private var cardId = ""
    private var cardTier = ""
    /**
     * Holds 10 until a MembershipPriceLoaded event replaces it with the tier's price, or with 0
     * when that price is null.
     */
    private var price = 10
    /** Loads whose Started is shown by the cover and whose reply has not come yet. */
    private var pendingLoads = 0

    init {
        lifecycleDelegate = MvpViewDelegate(this, this)
    }

    override fun getCardIntent(): Observable<String>
        = cardAddedRelay

    override fun getUrlIntent(): Observable<String>
        = resetRelay

    override fun getMvpView(): UpgradePaymentView {
        asPresenterView()
        return this
    }

    override fun getMembershipPriceIntent(): Observable<String>
        = tncSelectedRelay

    override fun addCardIntent(): Observable<CreditCardForm>
        = addCardRelay.throttleFirst(1, TimeUnit.SECONDS)

    override fun upgradeMembershipIntent(): Observable<String>
        = upgradeMembershipRelay.throttleFirst(1, TimeUnit.SECONDS)

    override fun setRestoringViewState(loading: Boolean) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleDelegate.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleDelegate.onCreate(savedInstanceState)

        // A missing key gives an empty string, so a sheet built without newInstance runs with an
        // empty title, card id and tier.
        arguments?.let {
            try {
                dialogTitle = it.getString("dialogTitle", "")
                cardId = it.getString("cardId", "")
                cardTier = it.getString("cardTier", "")
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_pay_membership, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleDelegate.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        lifecycleDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleDelegate.onResume()

        // Any tier other than exactly "PLATINUM", including an empty one, is reported as the
        // insider upgrade screen.
        val screenName = if (cardTier == "PLATINUM")
            "platinum-renew-payment-screen"
        else
            "insider-upgrade-payment-screen"

        analyticsTracker.onResult(
                screenName,
                UpgradePaymentBottomSheet::class.java.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        lifecycleDelegate.onStart()

        // Both emissions come after lifecycleDelegate.onStart, because a PublishSubject drops
        // values that have no subscriber yet. The price load is requested on every start. The
        // saved-card load is requested only for a logged-in session.
        tncSelectedRelay.onNext("")

        context?.let {
            if (SessionManager.isLoggedIn(it)) cardAddedRelay.onNext("")
        }

        // setupViews runs on every start. It disables both pay buttons and sets the checkbox
        // listener again, so a restarted sheet needs the terms ticked once more.
        setupViews()
    }

    override fun onStop() {
        super.onStop()
        lifecycleDelegate.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleDelegate.onViewCreated(view, savedInstanceState)
    }

    override fun render(viewState: ScreenEvent) {
        a.e("UpgradePayment: $viewState")
        // Started raises pendingLoads. Back and MembershipPriceLoaded lower it without hiding the
        // cover, then start the next request. The events that reach hideProcessing lower it and
        // hide the cover once it reaches zero.
        when (viewState) {
            is ScreenEvent.Started -> { pendingLoads++; showProcessing() }
            is ScreenEvent.Failure -> showPaymentError(viewState)
            is ScreenEvent.Refreshed -> showUpgradeSuccess()
            is ScreenEvent.Back -> { if (pendingLoads > 0) pendingLoads--; upgradeMembershipRelay.onNext(cardId) }
            is ScreenEvent.ItemSelected -> showSavedCard(viewState)
            is ScreenEvent.Closed -> showCardEntry()
            is ScreenEvent.Notice -> activity?.let { showWarningSnackbar(it, viewState.message) }
            is ScreenEvent.MembershipPriceLoaded -> {
                // The same tier check as in onResume picks which price field to use.
                val isPlatinum = cardTier == "PLATINUM"

                price = when (isPlatinum) {
                    true -> viewState.membershipPrice.platinum ?: 0
                    false -> viewState.membershipPrice.ipc ?: 0
                }
                // All three texts are formatted with the same price. The terms text is rebuilt
                // with links later, when the Links event arrives.
                btn_pay.text = getString(R.string.pay_amount_now, price)
                btn_upgrade_membership.text =
                    getString(R.string.just_pay_amount_to_upgrade, price)
                tv_tnc.text = getString(R.string.upgrade_membership_tnc, price)

                // urlIntent is fed only from here, so it fires only after price holds the loaded
                // value that Links puts into the terms text. Like Back, the price load hands over
                // to the next load, so the cover stays.
                if (pendingLoads > 0) pendingLoads--
                resetRelay.onNext("")
            }
            is ScreenEvent.Links -> { hideProcessing(); FormHelper.makeSingleLinkText(
                    requireContext(),
                    getString(R.string.terms_and_conditions),
                    getString(R.string.upgrade_membership_tnc, price),
                    viewState.termsUrl,
                    tv_tnc
            ) }
            else -> {}
        }
    }

    /**
     * Posts a Dummy event on the default EventBus so that subscribers elsewhere can react, shows
     * the success bar, then closes the sheet.
     */
    private fun showUpgradeSuccess() {
        EventBus.getDefault().post(Dummy())
        showInfoSnackbar(requireActivity(), getString(R.string.membership_upgraded))
        dismiss()
    }

    private fun showPaymentError(render: ScreenEvent.Failure) {
        hideProcessing()

        // Only a MessageException has its message shown to the user. Any other throwable is just
        // printed, and the only visible effect is the cover going away.
        if (render.throwable is MessageException) {
            a.w(render.throwable)
            activity?.let { showWarningSnackbar(it, (render.throwable as MessageException).errorMessage) }
        } else {
            render.throwable.printStackTrace()
        }
    }

    /**
     * Both pay buttons stay disabled until the terms checkbox is ticked, and unticking it disables
     * them again.
     */
    private fun setupViews() {
        tv_payment_title.text = dialogTitle
        acw_card.setPostalCodeRequired(false)
        acw_card.setShouldShowPostalCode(false)

        iv_close.setOnClickListener { dismiss() }
        layout_add_card_form.visibility = View.VISIBLE
        btn_pay.isEnabled = false
        btn_upgrade_membership.isEnabled = false

        terms_checkbox.setOnCheckedChangeListener { _, isChecked ->
            btn_pay.isEnabled = isChecked
            btn_upgrade_membership.isEnabled = isChecked
        }
    }

    private fun setupPayButton() {
        btn_pay.setOnClickListener {
            showProcessing()

            showProcessing()
            // cardParams is null when the widget holds no usable card. Either that or a failed
            // validateAllFields call stops the tap before any network request.
            val cardToSave = acw_card.cardParams
            if (!acw_card.validateAllFields() || cardToSave == null)
            {
                hideProcessing()
                showWarningSnackbar(requireActivity(), getString(R.string.invalid_card_information))
                return@setOnClickListener
            }
            // createCardToken runs asynchronously and answers through the callback. On success,
            // the token id and card details go to the presenter as a CreditCardForm through
            // addCardIntent, where the one-second throttle applies.
            Stripe(requireContext(), "YOUR_STRIPE_PUBLISHABLE_KEY").createCardToken(cardToSave, null, null,
                    object : ApiResultCallback<Token> {
                        override fun onSuccess(result: Token) {
                            // When the token has no card, nothing is emitted.
                            result.card?.let {
                                addCardRelay.onNext(
                                        CreditCardForm(
                                                result.id,
                                                it.last4,
                                                it.expMonth,
                                                it.expYear,
                                                it.brand.code
                                        )
                                )
                            }
                        }

                        override fun onError(e: Exception) {
                            activity?.let { showWarningSnackbar(it, e.message.toString()) }
                        }
                    }
            )
        }
    }

    /**
     * Switches to the saved-card layout by hiding the entry widget and its pay button.
     */
    private fun showSavedCard(render: ScreenEvent.ItemSelected) {
        hideProcessing()
        acw_card.visibility = View.GONE
        btn_pay.visibility = View.GONE
        layout_saved_card.visibility = View.VISIBLE
        btn_upgrade_membership.visibility = View.VISIBLE

        tv_card_type.text = render.item.cardType
        tv_card_no.text = render.item.cardNumber
        tv_expiry_date.text = render.item.expiry

        activity?.let {
            // The type is lowercased with Locale.ROOT so the match does not depend on the device
            // language. A type that matches none of the three names leaves the icon unchanged.
            when (render.item.cardType.toLowerCase(Locale.ROOT)) {
                CardType.visaName -> iv_card_type.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_card_visa))
                CardType.mastercardName -> iv_card_type.setImageDrawable(
                        ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_card_mastercard
                        )
                )
                CardType.amexName -> iv_card_type.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_card_amex))
            }
        }

        btn_upgrade_membership.setOnClickListener {
            // Paying with the saved card sends the cardId from the arguments, not a value from the
            // displayed item.
            upgradeMembershipRelay.onNext(cardId)
        }
    }

    /**
     * Clearing the widget drops any earlier input, and setupPayButton attaches the pay click
     * handler. That handler exists only after a Closed event has reached this method.
     */
    private fun showCardEntry() {
        hideProcessing()
        acw_card.clear()
        acw_card.visibility = View.VISIBLE
        btn_pay.visibility = View.VISIBLE
        layout_saved_card.visibility = View.GONE
        btn_upgrade_membership.visibility = View.GONE

        setupPayButton()
    }

    /**
     * Calling dismiss first closes the payment sheet, so the bar appears above the activity rather
     * than above the sheet.
     */
    private fun showInfoSnackbar(activity: Activity, message: String) {
        dismiss()
        val builder = Flashbar.Builder(activity)
        builder.gravity(Flashbar.Gravity.TOP)
        builder.title("")
        builder.titleTypeface(Typeface.createFromAsset(activity.assets, "fonts/Arimo-Regular.ttf"))
        builder.titleSizeInSp(15f)
        builder.message(message)
        builder.messageTypeface(Typeface.createFromAsset(activity.assets, "fonts/Arimo-Regular.ttf"))
        builder.messageSizeInSp(14f)
        builder.backgroundColorRes(R.color.blue_translucent_01)
        builder.icon(R.drawable.ic_snackbar_warning)
        builder.showIcon()
        builder.castShadow(true, 5)
        builder.enableSwipeToDismiss()
        val visibilityAnimation = FlashAnim.with(activity).animateBar()
        visibilityAnimation.duration(250L)
        visibilityAnimation.alpha()
        visibilityAnimation.overshoot()
        builder.enterAnimation(visibilityAnimation)
        val exitAnimation = FlashAnim.with(activity).animateBar()
        exitAnimation.duration(100L)
        exitAnimation.accelerateDecelerate()
        builder.exitAnimation(exitAnimation)
        builder.dismissOnTapOutside()
        builder.build().show()
    }

    /**
     * Built like the info bar, with a red background, and it also dismisses the sheet. Any warning
     * therefore ends the payment flow, and the user has to reopen the sheet to try again.
     */
    private fun showWarningSnackbar(activity: Activity, message: String) {
        dismiss()
        val builder = Flashbar.Builder(activity)
        builder.gravity(Flashbar.Gravity.TOP)
        builder.title("")
        builder.titleTypeface(Typeface.createFromAsset(activity.assets, "fonts/Arimo-Regular.ttf"))
        builder.titleSizeInSp(15f)
        builder.message(message)
        builder.messageTypeface(Typeface.createFromAsset(activity.assets, "fonts/Arimo-Regular.ttf"))
        builder.messageSizeInSp(14f)
        builder.backgroundColorRes(R.color.red_translucent_01)
        builder.icon(R.drawable.ic_snackbar_warning)
        builder.showIcon()
        builder.castShadow(true, 5)
        builder.enableSwipeToDismiss()
        val visibilityAnimation = FlashAnim.with(activity).animateBar()
        visibilityAnimation.duration(250L)
        visibilityAnimation.alpha()
        visibilityAnimation.overshoot()
        builder.enterAnimation(visibilityAnimation)
        val exitAnimation = FlashAnim.with(activity).animateBar()
        exitAnimation.duration(100L)
        exitAnimation.accelerateDecelerate()
        builder.exitAnimation(exitAnimation)
        builder.dismissOnTapOutside()
        builder.build().show()
    }

    /**
     * Making the sheet non-cancelable stops it from being closed by back or an outside tap while
     * the cover is up. This method does not change pendingLoads.
     */
    private fun showProcessing() {
        processing_indicator.visibility = View.VISIBLE
        lav_processing.playAnimation()
        isCancelable = false
    }

    /** Ends one load; the cover goes once no load is left (at once where no load showed it). */
    private fun hideProcessing() {
        // The short-circuit skips the decrement when the count is 0, so the cover hides at once.
        // With a count of 2, it drops to 1 and returns. With a count of 1, it drops to 0 and the
        // cover hides.
        if (pendingLoads > 0 && --pendingLoads > 0) return
        processing_indicator.visibility = View.GONE
        isCancelable = true
    }

    override fun createPresenter() = presenter

    fun asPresenterView(): UpgradePaymentView = this

    companion object {
        /**
         * The three keys written here must match the ones onCreate reads.
         */
        fun newInstance(
                title: String,
                cardId: String,
                cardTier: String
        ): UpgradePaymentBottomSheet {
            val newFragment = UpgradePaymentBottomSheet()
            newFragment.arguments = Bundle().apply {
                putString("dialogTitle", title)
                putString("cardId", cardId)
                putString("cardTier", cardTier)
            }
            return newFragment
        }
    }
}
