/*
 * Shows a bottom sheet where the user types a membership card number, and passes that number to a
 * presenter through a Mosby MVI delegate. Each lifecycle callback runs the superclass first and
 * then forwards to the delegate, which gets the presenter from createPresenter and binds it to
 * this view. A submitted number goes out on a PublishSubject exposed as addMemberCardIntent. The
 * presenter replies through render with an AddCardState that toggles a loading overlay, shows
 * messages through MainActivity and can close the sheet. Views are looked up on every use rather
 * than cached.
 */
package sg.com.talbera.android.addcard

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject
import app.domain.ResultCallback
import app.domain.error.MessageException
import app.state.AddCardState
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import com.hannesdorfmann.mosby3.FragmentMviDelegateImpl as MvpViewDelegate
import sg.com.talbera.android.feature.main.MainActivity
import com.andrognito.flashbar.Flashbar
import com.andrognito.flashbar.anim.FlashAnim
import com.hannesdorfmann.mosby3.MviDelegateCallback
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Serves both as the MVI view and as the delegate's callback, so the delegate can ask it for both
 * the presenter and the view.
 */
class AddCardBottomSheetDialog : BottomSheetDialogFragment(), AddCardView, MviDelegateCallback<AddCardView, AddCardPresenter> {

    companion object {
        fun newInstance(): AddCardBottomSheetDialog {
            return AddCardBottomSheetDialog()
        }
    }

    private val analyticsTracker: ResultCallback by inject()
    /**
     * The delegate receives this fragment twice: once as the fragment whose lifecycle it follows,
     * and once as the callback that supplies the presenter and view.
     */
    private val mvpDelegate =
        MvpViewDelegate<AddCardView, AddCardPresenter>(this, this)
    /**
     * Kept as a Lazy, so Koin resolves the presenter only when the delegate calls createPresenter.
     */
    private val presenterLazy: Lazy<AddCardPresenter> = inject()
    /**
     * A PublishSubject delivers only values emitted after subscription, so a number submitted
     * before the presenter subscribes is not replayed.
     */
    private val cardNumberSubject: PublishSubject<String> = PublishSubject.create()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mvpDelegate.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
        // setStyle runs in onCreate, before the dialog is built, so the no-title style and the
        // sheet theme take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_Talbera_BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_add_card, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mvpDelegate.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mvpDelegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        mvpDelegate.onResume()
        // Reports a screen event on every resume, so returning to the sheet reports it again.
        getTracker().onResult("add-membership-card-screen", AddCardBottomSheetDialog::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        mvpDelegate.onStart()
        // The header and listeners are set in onStart, so they are applied again on each start.
        // The view!! calls depend on onCreateView having returned the inflated layout.
        setupViews()
    }

    // The header shows only the close icon and the dialog title.
    private fun setupViews() {
        view!!.findViewById<View>(ViewIds.sheetHeader).findViewById<ImageView>(ViewIds.headerStartIcon).visibility =
            View.GONE
        view!!.findViewById<View>(ViewIds.sheetHeader).findViewById<ImageView>(ViewIds.headerEndIcon).visibility =
            View.VISIBLE
        view!!.findViewById<View>(ViewIds.sheetHeader).findViewById<TextView>(ViewIds.headerTitle).text =
            requireContext().getText(R.string.add_card_dialog)

        view!!.findViewById<View>(ViewIds.sheetHeader)
            .findViewById<ImageView>(ViewIds.headerEndIcon)
            .setOnClickListener {
                onCloseClicked(it)
            }

        view!!.findViewById<MaterialButton>(ViewIds.addCardButton)
            .setOnClickListener {
                onSubmitClicked(it)
            }

    }

    private fun onCloseClicked(view: View) {
        dialog?.dismiss()
    }

    private fun onSubmitClicked(view: View) {
        // Clearing the error first removes any old message. For example, an empty field shows the
        // error and emits nothing, while "1234" clears it and emits "1234". Whitespace-only text
        // counts as non-empty and is emitted.
        this.view!!.findViewById<TextInputLayout>(ViewIds.cardNumberLayout).error = null
        if (this.view!!.findViewById<TextInputEditText>(ViewIds.cardNumberInput).text.isNullOrEmpty()) {
            this.view!!.findViewById<TextInputLayout>(ViewIds.cardNumberLayout).error = "Please enter card number."
        } else {
            cardNumberSubject.onNext(this.view!!.findViewById<TextInputEditText>(ViewIds.cardNumberInput).text.toString())
        }
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mvpDelegate.onViewCreated(view, savedInstanceState)
    }

    override fun createPresenter(): AddCardPresenter {
        return getPresenterInstance()
    }

    /**
     * Returns this fragment, which the delegate binds to the presenter.
     */
    override fun getMvpView(): AddCardView = asView()

    /**
     * The restoring flag is ignored.
     */
    override fun setRestoringViewState(isVisible: Boolean) {}

    private fun getPresenterInstance(): AddCardPresenter = presenterLazy.value

    override fun addMemberCardIntent(): Observable<String> = cardNumberSubject

    private fun showErrorMessage(message: String) {
        // Hides the overlay, shows the message in the host's snackbar and closes the sheet. The
        // cast fails if the host activity is not MainActivity.
        hideLoading()
        (requireActivity() as MainActivity).showInfoSnackbar(message)
        dismiss()
    }

    private fun showLoading() {
        view!!.findViewById<View>(ViewIds.loadingOverlay).visibility = View.VISIBLE
        (view?.findViewById<View>(ViewIds.loadingAnimation) as LottieAnimationView).playAnimation()
        // Blocks back-press and outside-tap dismissal while loading; hideLoading turns cancelling
        // back on.
        isCancelable = false
    }

    private fun hideLoading() {
        view!!.findViewById<View>(ViewIds.loadingOverlay).visibility = View.GONE
        isCancelable = true
    }

    private fun showError(state: AddCardState.Error) {
        hideLoading()
        (requireActivity() as MainActivity).showInfoSnackbar(state.throwable.message ?: "")
        when (state.throwable) {
            is MessageException -> {
                Timber.w(state.throwable)
                showSnackbar(requireActivity(), (state.throwable as MessageException).errorMessage)
            }
            else -> {
                state.throwable.printStackTrace()
            }
        }
    }

    // Shows the message as a warning snackbar at the top of the screen.
    private fun showSnackbar(activity: Activity, message: String) {
        val builder = Flashbar.Builder(activity)
        builder.gravity(Flashbar.Gravity.TOP)
        // The title is empty, so only the message text and warning icon carry content.
        builder.title("")
        builder.titleTypeface(
            Typeface.createFromAsset(
                activity.assets,
                "fonts/Arimo-Regular.ttf"
            )
        )
        builder.titleSizeInSp(15f)
        builder.message(message)
        builder.messageTypeface(
            Typeface.createFromAsset(
                activity.assets,
                "fonts/Arimo-Regular.ttf"
            )
        )
        builder.messageSizeInSp(14f)
        builder.backgroundColorRes(R.color.red_translucent_01)
        builder.icon(R.drawable.ic_snackbar_warning)
        builder.showIcon()
        builder.castShadow(true, 5)
        builder.enableSwipeToDismiss()
        // The bar enters over 250 ms with a fade and overshoot, and leaves over 100 ms with
        // accelerate-decelerate easing.
        val anim = FlashAnim.Companion
        val enterAnim = anim.with(activity).animateBar()
        enterAnim.duration(250L)
        enterAnim.alpha()
        enterAnim.overshoot()
        builder.enterAnimation(enterAnim)
        val exitAnim = anim.with(activity).animateBar()
        exitAnim.duration(100L)
        exitAnim.accelerateDecelerate()
        builder.exitAnimation(exitAnim)
        builder.dismissOnTapOutside()
        builder.build().show()
    }

    /**
     * Idle turns on the loading overlay and locks the sheet. Error goes to showError. Success
     * passes its message to showErrorMessage, which hides the overlay, shows the message and
     * dismisses the sheet.
     */
    override fun render(viewState: AddCardState) {
        when (viewState) {
            is AddCardState.Idle -> {
                showLoading()
            }
            is AddCardState.Error -> {
                showError(viewState)
            }
            is AddCardState.Success -> {
                showErrorMessage(viewState.message)
            }
        }
    }


    fun asView(): AddCardView {
        return this
    }

    /**
     * Returns the injected callback that onResume uses to report the screen name.
     */
    fun getTracker(): ResultCallback {
        return analyticsTracker
    }
}
