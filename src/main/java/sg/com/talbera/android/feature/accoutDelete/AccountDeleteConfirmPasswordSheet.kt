/*
 * A bottom sheet asks for the account password before account deletion and passes it to a
 * presenter through a Mosby MVI delegate. Each lifecycle override first calls super, then forwards
 * to the delegate, which works with the presenter injected by Koin. Typing in the field shows the
 * show-password toggle and enables the confirm button. Submitting shows a loading overlay that
 * cannot be dismissed and pushes the text into the subject that deleteClicks exposes. showResult
 * then hides the overlay and either opens the success screen or shows a warning bar with the error
 * text.
 */
package sg.com.talbera.android.feature.accoutDelete

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import org.koin.android.ext.android.inject

import app.domain.ResultCallback
import app.domain.error.MessageException
import app.model.Outcome as ViewState

import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.apple.FormHelper
import com.hannesdorfmann.mosby3.FragmentMviDelegateImpl as MvpViewDelegate
import com.andrognito.flashbar.Flashbar
import com.andrognito.flashbar.anim.FlashAnim
import com.hannesdorfmann.mosby3.FragmentMviDelegate
import com.hannesdorfmann.mosby3.MviDelegateCallback
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class AccountDeleteConfirmPasswordSheet : BottomSheetDialogFragment(), AccountDeleteView, MviDelegateCallback<AccountDeleteView, AccountDeletePresenter> {

  /**
   * A PublishSubject emits only to observers subscribed at that moment, so a password pushed while
   * nothing is subscribed is lost and never replayed.
   */
  private val passwordSubject: PublishSubject<String> = PublishSubject.create()
  /**
   * Resolved lazily by Koin on first access. createPresenter hands this same instance to the
   * delegate.
   */
  private val presenter: AccountDeletePresenter by inject()

  val analytics: ResultCallback by inject()

  /**
   * This sheet is both the delegate's callback and its view, so getMvpView and createPresenter
   * here decide what the delegate binds.
   */
  private val delegate: FragmentMviDelegate<AccountDeleteView, AccountDeletePresenter> = MvpViewDelegate(this, this)

  /**
   * Uses requireView, so it must run only after the view exists; onViewCreated calls it after the
   * delegate's own onViewCreated.
   */
  private fun bindViews() {

    val titleBar = requireView().findViewById<View>(ViewIds.header)
    // The header is shared, so this sheet hides the back icon and shows only the close icon.
    titleBar.findViewById<ImageView>(ViewIds.ivBack).visibility = View.GONE
    titleBar.findViewById<ImageView>(ViewIds.ivClose).visibility = View.VISIBLE
    titleBar.findViewById<TextView>(ViewIds.tvTitle).text = requireContext().getText(R.string.enter_password_to_continue)

    titleBar.findViewById<ImageView>(ViewIds.ivClose).setOnClickListener {
      onCancelClick()
    }


    requireView().findViewById<TextView>(ViewIds.tvShowPassword).setOnClickListener {

      onTogglePasswordClick()
    }

    // Only onTextChanged does any work; the other two callbacks are left empty.
    requireView().findViewById<TextView>(ViewIds.etPassword).addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {

      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence changes nothing, so the toggle and button keep their previous state.
        s?.let {

          // The show-password toggle and the confirm button are only available once something is typed
          if (it.isNotEmpty() == true) {
            requireView().findViewById<TextView>(ViewIds.tvShowPassword).run {
              visibility = View.VISIBLE
            }
            requireView().findViewById<MaterialButton>(ViewIds.btnConfirm).run {
              isEnabled = true
            }
          } else {
            requireView().findViewById<TextView>(ViewIds.tvShowPassword).run {
              visibility = View.GONE
            }
            requireView().findViewById<MaterialButton>(ViewIds.btnConfirm).run {
              isEnabled = false
            }
          }
        }

      }

    })

    requireView().findViewById<MaterialButton>(ViewIds.btnConfirm).setOnClickListener {
      onSubmitClick()
    }
  }

  private fun onTogglePasswordClick() {
    val toggleTextView = requireView().findViewById<TextView>(ViewIds.tvShowPassword)
    val passwordTextView = requireView().findViewById<EditText>(ViewIds.etPassword)
    FormHelper.togglePasswordVisibility(toggleTextView, passwordTextView)
  }


  private fun onCancelClick() {
    // The safe call skips dismissal when no dialog has been created.
    dialog?.dismiss()
  }

  private fun onSubmitClick() {

    // The field is looked up by id on each submit, so the current text is read rather than a value
    // cached earlier.
    val passwordText = requireView().findViewById<TextInputEditText>(ViewIds.etPassword)?.text?.toString()

    // With empty text, the user gets a warning and the method returns before any loading or
    // emission. A null result fails the `== true` check and is not stopped here.
    if (passwordText?.isEmpty() == true) {
      val activity = requireActivity()
      showSnackbar(activity, "Password shouldn't empty")
      return
    }

    // The overlay goes up before the emission, so the sheet is already locked if a result comes
    // back at once.
    showLoading()
    passwordSubject.onNext(requireView().findViewById<TextInputEditText>(ViewIds.etPassword)?.text.toString())

  }


  /**
   * Builds a new top-gravity bar on each call and loads both typefaces from assets each time. The
   * title is empty, so only the message carries text.
   */
  private fun showSnackbar(activity: Activity, message: String) {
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
    // The bar enters over 250 ms with a fade and overshoot, and leaves over 100 ms.
    val enterAnimation = FlashAnim.with(activity).animateBar()
    enterAnimation.duration(250L)
    enterAnimation.alpha()
    enterAnimation.overshoot()
    builder.enterAnimation(enterAnimation)
    val exitAnimation = FlashAnim.with(activity).animateBar()
    exitAnimation.duration(100L)
    exitAnimation.accelerateDecelerate()
    builder.exitAnimation(exitAnimation)
    builder.dismissOnTapOutside()
    builder.build().show()
  }



  private fun showLoading() {
    requireView().findViewById<View>(ViewIds.loadingView).visibility = View.VISIBLE
    requireView().findViewById<com.airbnb.lottie.LottieAnimationView>(ViewIds.loadingAnimation).playAnimation()
    // While false, back presses and outside taps do not close the sheet, so it cannot go away
    // mid-request.
    isCancelable = false
  }

  private fun hideLoading() {
    requireView().findViewById<View>(ViewIds.loadingView).visibility = View.GONE
    // Restores cancelling only. Nothing here stops the animation started in showLoading.
    isCancelable = true
  }


  override fun getMvpView(): AccountDeleteView {
    return asPresenterView()
  }

  fun asPresenterView(): AccountDeleteView {
    return this
  }

  /**
   * Returns the subject as a plain Observable, so callers can only subscribe and cannot push
   * values.
   */
  override fun deleteClicks(): Observable<String> {
    return passwordSubject
  }

  /**
   * Left empty, so the restoring flag has no effect on this view.
   */
  override fun setRestoringViewState(restoring: Boolean) {
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    delegate.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    delegate.onCreate(savedInstanceState)
    setStyle(1, R.style.Widget_Talbera_BottomSheetDialogTheme)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.account_delete_confirm_password_request_dialog, container, false)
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
    // Logged on every resume, including after returning from the background, with a fixed label
    // and the class's simple name.
    analytics.onResult("account delete sheet confirm password", AccountDeleteConfirmPasswordSheet::class.java.simpleName)
  }

  override fun onStart() {
    super.onStart()
    delegate.onStart()
  }

  override fun onStop() {
    super.onStop()
    delegate.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    delegate.onViewCreated(view, savedInstanceState)
    bindViews()
  }

  override fun createPresenter(): AccountDeletePresenter {
    return presenter
  }

  /**
   * Idle is treated as success and launches the success activity. An Error goes to handleError.
   * Any other state only hides the loading overlay.
   */
  override fun showResult(viewState: ViewState) {
    hideLoading()
    if(viewState == ViewState.Idle.INSTANCE) {
      val context = requireContext()
      AccountDeleteSuccessActivity.launch(context)
    } else if(viewState is ViewState.Error) {
      (viewState as? ViewState.Error)?.let {
        handleError(it)
      }
    }
  }

  private fun handleError(it: ViewState.Error) {
    hideLoading()
    // Only a MessageException carries text for the user. Other errors are printed and the sheet
    // stays open with a general message.
    if(it.error is MessageException) {
      Timber.w(it.error)
      val activity = requireActivity()
      showSnackbar(activity, (it.error as MessageException).errorMessage)
    } else {
      it.error.printStackTrace()
      showSnackbar(requireActivity(), "Oops something went wrong, please try again later.")
    }

  }


  companion object {
    /**
     * Takes no arguments, so the sheet needs no Bundle to restore itself.
     */
    fun create(): AccountDeleteConfirmPasswordSheet = AccountDeleteConfirmPasswordSheet()
  }
}
