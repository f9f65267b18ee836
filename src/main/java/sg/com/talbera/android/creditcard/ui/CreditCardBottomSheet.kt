/*
 * Shows a bottom sheet that either takes a new card, turns it into a Stripe token and sends it on
 * as a CreditCardForm, or shows a saved card with a delete button. Each lifecycle callback is
 * passed to a Mosby MVI delegate, which binds the presenter resolved from Koin to the three
 * PublishSubject intent streams and calls render with ItemState values. render switches between
 * the loading overlay, a top warning bar, the saved-card panel and the empty entry form. Refresh
 * and Done also post a Sentinel on the EventBus. Every onStart emits on cancelSubject and sets up
 * the card widget.
 */
package sg.com.talbera.android.creditcard.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.Token
import com.stripe.android.view.CardMultilineWidget

import app.domain.error.MessageException
import app.forms.CreditCardForm
import app.state.ItemState

import kotlinx.android.synthetic.main.bottom_sheet_credit_card.*

import sg.com.talbera.android.R
import sg.com.talbera.android.apple.CardType
import sg.com.talbera.android.apple.FormHelper
import com.hannesdorfmann.mosby3.FragmentMviDelegateImpl as MvpViewDelegate
import sg.com.talbera.android.model2.Sentinel
import com.andrognito.flashbar.Flashbar
import com.andrognito.flashbar.anim.FlashAnim
import com.hannesdorfmann.mosby3.FragmentMviDelegate
import com.hannesdorfmann.mosby3.MviDelegateCallback
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import timber.log.Timber
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.emptyParameterDefinition

class CreditCardBottomSheet : BottomSheetDialogFragment(), GiftCreditCardView, MviDelegateCallback<GiftCreditCardView, GiftCreditCardPresenter> {

    /**
     * Every lifecycle override below calls super first and then this delegate, so the delegate
     * sees the fragment's callbacks in the same order.
     */
    private val delegate: FragmentMviDelegate<GiftCreditCardView, GiftCreditCardPresenter> =
            MvpViewDelegate(this, this)

    private val qualifierProvider: () -> ParameterList = emptyParameterDefinition()
    /**
     * The presenter is resolved lazily, on the first createPresenter call, by asking Koin's
     * registry with an empty name and an empty parameter list, then cast to the presenter type.
     */
    private val viewModel: GiftCreditCardPresenter by lazy {
        getKoin().instanceRegistry.resolve<GiftCreditCardPresenter>(
                InstanceRequest("", GiftCreditCardPresenter::class, null, qualifierProvider)
        ) as GiftCreditCardPresenter
    }

    /**
     * These are PublishSubjects, which do not replay, so any value emitted before the presenter
     * subscribes is lost.
     */
    private val tokenSubject: PublishSubject<CreditCardForm> = PublishSubject.create()
    private val cancelSubject: PublishSubject<String> = PublishSubject.create()
    private val continueSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * asView only returns this, and its result is unused, so this always returns the fragment
     * itself.
     */
    override fun getMvpView(): GiftCreditCardView {
        asView()
        return this
    }

    fun asView(): GiftCreditCardView = this

    override fun createPresenter(): GiftCreditCardPresenter = viewModel

    /**
     * Nothing is done with the restoring flag, so this view keeps no separate restored state.
     */
    override fun setRestoringViewState(flag: Boolean) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        delegate.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        delegate.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the dialog is built, so the title-less bottom
        // sheet theme applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_Talbera_BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_credit_card, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        delegate.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        delegate.onPause()
    }

    override fun onResume() {
        super.onResume()

        delegate.onResume()
    }

    override fun onStart() {
        super.onStart()

        delegate.onStart()

        // delegate.onStart runs first so the binding can exist before this emission. The emission
        // happens on every start, including a return from the background.
        cancelSubject.onNext("")
        configureCardWidget()
    }

    override fun onStop() {
        super.onStop()

        delegate.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        delegate.onViewCreated(view, savedInstanceState)
    }

    override fun addCardIntent(): Observable<CreditCardForm> = tokenSubject

    override fun deleteCardIntent(): Observable<String> = continueSubject

    override fun getCardIntent(): Observable<String> = cancelSubject

    /**
     * Idle shows the loading overlay, which also blocks cancelling. Message reuses the warning
     * bar, which closes the sheet.
     */
    override fun render(viewState: ItemState) {
        when (viewState) {
            is ItemState.Idle -> showLoading()
            is ItemState.Error -> showError(viewState)
            is ItemState.Refresh -> dismissOnSuccess()
            is ItemState.Done -> notifyCancelled()
            is ItemState.Item -> showCardDetails(viewState)
            is ItemState.Cleared -> showCardForm()
            is ItemState.Message -> activity?.showSnackbar(viewState.message)
        }
    }

    private fun dismissOnSuccess() {
        // The Sentinel is posted before dismiss, so the event goes out while the sheet is still
        // attached.
        EventBus.getDefault().post(Sentinel())
        dismiss()
    }

    private fun notifyCancelled() {
        EventBus.getDefault().post(Sentinel())
        // This emits on the same stream that onStart uses, so Done is followed by the same request
        // as a fresh start.
        cancelSubject.onNext("")
    }

    private fun showError(error: ItemState.Error) {
        hideLoading()

        // A MessageException shows its own message and any other error a general one;
        // showSnackbar closes the sheet either way.
        if (error.throwable is MessageException) {
            Timber.w(error.throwable)
            activity?.showSnackbar((error.throwable as MessageException).errorMessage)
        } else {
            error.throwable.printStackTrace()
            activity?.showSnackbar("Oops something went wrong, please try again later.")
        }
    }

    /**
     * This is called from onStart, after the views exist, so the widget neither shows nor requires
     * a postal code.
     */
    private fun configureCardWidget() {
        card_credit_card_widget.setPostalCodeRequired(false)
        card_credit_card_widget.setShouldShowPostalCode(false)
        close_image_view.setOnClickListener { dismiss() }
    }

    /**
     * This runs on each showCardForm and replaces the earlier click listener, so there is only
     * ever one handler. A click shows loading and hides the keyboard. A token is requested only
     * when the widget validates and gives non-null card parameters.
     */
    private fun setupAddButton() {
        btnAdd.setOnClickListener {
            showLoading()

            FormHelper.hideKeyboardFromToken(requireContext(), btnAdd.windowToken)

            val cardToSave = card_credit_card_widget.cardParams

            if (card_credit_card_widget.validateAllFields() && cardToSave != null) {
                Stripe(context = requireContext(), publishableKey = "YOUR_STRIPE_PUBLISHABLE_KEY")
                        .createCardToken(
                                cardToSave,
                                callback = object : ApiResultCallback<Token> {
                                    // The form is built from the token id, the last four digits,
                                    // the expiry month and year, and the brand code. A token
                                    // without card data emits nothing.
                                    override fun onSuccess(result: Token) {
                                        result.card?.let { card ->
                                            tokenSubject.onNext(
                                                    CreditCardForm(
                                                            result.id,
                                                            card.last4,
                                                            card.expMonth,
                                                            card.expYear,
                                                            card.brand.code
                                                    )
                                            )
                                        }
                                    }

                                    override fun onError(e: Exception) {
                                        // showSnackbar dismisses the sheet, so a Stripe error also
                                        // closes it.
                                        requireActivity().showSnackbar(e.message.toString())
                                    }
                                }
                        )
            } else {
                // An invalid card removes the overlay first, and then the warning bar closes the
                // sheet.
                hideLoading()
                requireActivity().showSnackbar(getString(R.string.invalid_card_information))
            }
        }
    }

    /**
     * This hides the entry widget and Add button with GONE, so they take no space. It then fills
     * the card panel from the saved item.
     */
    private fun showCardDetails(itemState: ItemState.Item) {
        hideLoading()
        card_credit_card_widget.visibility = View.GONE
        btnAdd.visibility = View.GONE
        card_parent.visibility = View.VISIBLE
        button_widget_delete_favourite.visibility = View.VISIBLE
        card_user_name_text_view.text = itemState.item.cardHolderName
        card_number_text_view.text = itemState.item.cardNumber
        card_expiry_text_view.text = itemState.item.expiry

        activity?.let {
            // cardType is lower-cased before it is compared with the CardType names. A type that
            // matches none of the three leaves the image as it was.
            when(itemState.item.cardType.toLowerCase()) {
                CardType.visaName -> image_view_card_type.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_card_visa))
                CardType.mastercardName -> image_view_card_type.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_card_mastercard))
                CardType.amexName -> image_view_card_type.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_card_amex))
            }
        }

        button_widget_delete_favourite.setOnClickListener {
            // Delete emits on continueSubject, the stream handed out by deleteCardIntent.
            continueSubject.onNext("")
        }
    }

    // Closes the sheet and shows the message in an animated warning bar at the top of the screen.
    private fun Activity.showSnackbar(
            msg: String
    ) {
        // The receiver is the Activity, which has no dismiss, so this call closes the fragment's
        // sheet. The bar is built on the activity and outlives the sheet.
        dismiss()

        val builder = Flashbar.Builder(this)
        builder.gravity(Flashbar.Gravity.TOP)
        builder.title("")
        // The same font asset is loaded separately for the title and for the message each time a
        // bar is shown.
        builder.titleTypeface(Typeface.createFromAsset(this.assets, "fonts/Arimo-Regular.ttf"))
        builder.titleSizeInSp(15f)
        builder.message(msg)
        builder.messageTypeface(Typeface.createFromAsset(this.assets, "fonts/Arimo-Regular.ttf"))
        builder.messageSizeInSp(14f)
        builder.backgroundColorRes(R.color.red_translucent_01)
        builder.icon(R.drawable.ic_snackbar_warning)
        builder.showIcon()
        builder.castShadow(true, 5)
        builder.enableSwipeToDismiss()

        val animations = FlashAnim
        // The bar enters in 250 ms with a fade and an overshoot, and leaves in 100 ms with
        // accelerate-decelerate.
        val showAnimation = animations.with(this).animateBar()
        showAnimation.duration(250L)
        showAnimation.alpha()
        showAnimation.overshoot()
        builder.enterAnimation(showAnimation)
        val hideAnimation = animations.with(this).animateBar()
        hideAnimation.duration(100L)
        hideAnimation.accelerateDecelerate()
        builder.exitAnimation(hideAnimation)
        builder.dismissOnTapOutside()
        builder.build().show()
    }

    /**
     * The card panel and delete button are made INVISIBLE, not GONE, so they still hold their
     * layout space. The widget is cleared of any earlier input.
     */
    private fun showCardForm() {
        hideLoading()
        card_credit_card_widget.clear()
        card_credit_card_widget.visibility = View.VISIBLE
        btnAdd.visibility = View.VISIBLE
        card_parent.visibility = View.INVISIBLE
        button_widget_delete_favourite.visibility = View.INVISIBLE
        setupAddButton()
    }

    private fun showLoading() {
        loading_view_frame.visibility = View.VISIBLE
        (scan_loading_anim_view as LottieAnimationView).playAnimation()
        // While loading, back and outside taps cannot dismiss the sheet. hideLoading turns this
        // back on.
        isCancelable = false
    }

    private fun hideLoading() {
        loading_view_frame.visibility = View.GONE
        isCancelable = true
    }

    companion object {

        /**
         * The fragment is created with no arguments, since all its data comes through render.
         */
        fun newInstance(): CreditCardBottomSheet {
            val fragment = CreditCardBottomSheet()
            return fragment
        }
    }
}
