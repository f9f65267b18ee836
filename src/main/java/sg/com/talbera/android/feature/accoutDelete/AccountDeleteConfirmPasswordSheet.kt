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
import app.shared.core.domain.state.ViewState

import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.base.lifecycle.MvpViewDelegate
import com.andrognito.flashbar.Flashbar
import com.andrognito.flashbar.anim.FlashAnim
import com.hannesdorfmann.mosby3.FragmentMviDelegate
import com.hannesdorfmann.mosby3.MviDelegateCallback
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class AccountDeleteConfirmPasswordSheet : BottomSheetDialogFragment(), AccountDeleteView, MviDelegateCallback {

  private val passwordSubject: PublishSubject<String> = PublishSubject.create()
  private val presenter: AccountDeletePresenter by inject()

  val analytics: ResultCallback by inject()

  private val delegate: FragmentMviDelegate<AccountDeleteView, AccountDeletePresenter> = MvpViewDelegate(this, this)

  private fun bindViews() {

    val titleBar = requireView().findViewById<View>(ViewIds.header)
    titleBar.findViewById<ImageView>(ViewIds.ivBack).visibility = View.GONE
    titleBar.findViewById<ImageView>(ViewIds.ivClose).visibility = View.VISIBLE
    titleBar.findViewById<TextView>(ViewIds.tvTitle).text = requireContext().getText(R.string.enter_password_to_continue)

    titleBar.findViewById<ImageView>(ViewIds.ivClose).setOnClickListener {
      onCancelClick()
    }


    requireView().findViewById<TextView>(ViewIds.tvShowPassword).setOnClickListener {

      onTogglePasswordClick()
    }

    requireView().findViewById<TextView>(ViewIds.etPassword).addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {

      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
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
    dialog?.dismiss()
  }

  private fun onSubmitClick() {

    // If the field is missing, this is null and the empty check below does not stop the submit.
    val passwordText = requireView().findViewById<TextInputEditText>(ViewIds.etPassword)?.text?.toString()

    // The confirm button is already disabled while the field is empty, so this is a second guard.
    // An empty password shows a snackbar and emits nothing.
    if (passwordText?.isEmpty() == true) {
      val activity = requireActivity()
      showSnackbar(activity, "Password shouldn't empty")
      return
    }

    showLoading()
    // The loading overlay goes up before the password is emitted, so the sheet cannot be dismissed
    // until showResult or handleError hides it again. The text is read a second time here, and it
    // reaches the presenter through the stream that deleteClicks returns.
    passwordSubject.h(requireView().findViewById<TextInputEditText>(ViewIds.etPassword)?.text.toString())

  }


  private fun showSnackbar(activity: Activity, message: String) {
    val builder = Flashbar.Builder(activity)
    builder.y0(Flashbar.Gravity.TOP)
    builder.F0("")
    // The font is loaded from assets on every call, once for the title and once for the message.
    builder.H0(Typeface.createFromAsset(activity.assets, "fonts/Arimo-Regular.ttf"))
    builder.G0(15f)
    builder.A0(message)
    builder.C0(Typeface.createFromAsset(activity.assets, "fonts/Arimo-Regular.ttf"))
    builder.B0(14f)
    builder.a(R.color.red_translucent_01)
    builder.z0(R.drawable.ic_snackbar_warning)
    builder.E0()
    builder.c(true, 5)
    builder.g()
    val enterAnimation = FlashAnim.Companion(activity).a()
    enterAnimation.o(250L)
    enterAnimation.m()
    enterAnimation.t()
    builder.h(enterAnimation)
    val exitAnimation = FlashAnim.Companion(activity).a()
    exitAnimation.o(100L)
    exitAnimation.l()
    builder.i(exitAnimation)
    builder.e()
    builder.b().g()
  }



  private fun showLoading() {
    requireView().findViewById<View>(ViewIds.loadingView).visibility = View.VISIBLE
    requireView().findViewById<com.airbnb.lottie.LottieAnimationView>(ViewIds.loadingAnimation).m()
    // Loading turns off cancelling so the sheet stays open until a result arrives. hideLoading
    // turns it back on.
    isCancelable = false
  }

  private fun hideLoading() {
    requireView().findViewById<View>(ViewIds.loadingView).visibility = View.GONE
    isCancelable = true
  }


  override fun U1(): MvpView {
    return asPresenterView()
  }

  fun asPresenterView(): AccountDeleteView {
    return this
  }

  /**
   * This returns the same stream that onSubmitClick pushes passwords into.
   */
  override fun deleteClicks(): Observable<String> {
    return passwordSubject
  }

  override fun n1(restoring: Boolean) {
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    delegate.m(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    delegate.g(savedInstanceState)
    setStyle(1, R.style.Widget_Talbera_BottomSheetDialogTheme)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.account_delete_confirm_password_request_dialog, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
    delegate.e()
  }

  override fun onPause() {
    super.onPause()
    delegate.f()
  }

  override fun onResume() {
    super.onResume()
    delegate.c()
    // This runs on every resume, so the screen event is logged again each time the sheet comes
    // back to the foreground.
    analytics.onResult("account delete sheet confirm password", AccountDeleteConfirmPasswordSheet::class.java.simpleName)
  }

  override fun onStart() {
    super.onStart()
    delegate.b()
  }

  override fun onStop() {
    super.onStop()
    delegate.a()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    delegate.j(view, savedInstanceState)
    // bindViews uses requireView, so it must run after onCreateView has returned a view.
    bindViews()
  }

  override fun P0(): AccountDeletePresenter {
    return presenter
  }

  override fun showResult(viewState: ViewState) {
    hideLoading()
    // Idle is the only state that counts as success and opens the success screen. Any other
    // non-error state only hides the loading overlay.
    if(viewState == ViewState.Idle) {
      val context = requireContext()
      AccountDeleteSuccessActivity.launch(context)
    } else if(viewState is ViewState.Error) {
      (viewState as? ViewState.Error)?.let {
        handleError(it)
      }
    }
  }

  /**
   * hideLoading is called again here, so calling it twice is expected and harmless.
   */
  private fun handleError(it: ViewState.Error) {
    hideLoading()
    // Only a MessageException carries text for the user. Other errors are printed and the sheet
    // stays open with no message.
    if(it.error is MessageException) {
      Timber.w(it.error)
      val activity = requireActivity()
      showSnackbar(activity, (it.error as MessageException).errorMessage)
    } else {
      it.error.printStackTrace()
    }

  }


  companion object {
    fun create(): AccountDeleteConfirmPasswordSheet = AccountDeleteConfirmPasswordSheet()
  }
}
