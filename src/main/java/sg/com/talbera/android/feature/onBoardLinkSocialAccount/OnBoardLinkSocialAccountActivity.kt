/*
 * Shows the screen for an email that is already linked to a social account, and lets the user link
 * the two. `start` passes the provider name and token as extras, and `onCreate` reads them back
 * and picks the message wording. Pressing the link button pushes the (provider, token) pair onto
 * `credentialsSubject`, which the Koin-injected presenter sees through `linkAccountRequests`. The
 * presenter answers through `render` with `ConfirmState` values. On `Done`, the activity emits a
 * `SocialLoginForm` through `socialLoginRequests`, so the social login follows the link step.
 */
package sg.com.talbera.android.feature.onBoardLinkSocialAccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.domain.error.MessageException
import app.forms.SocialLoginForm
import app.state.ConfirmState
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.main.MainActivity
import timber.log.Timber

class OnBoardLinkSocialAccountActivity : BaseActivity<ConfirmState, LinkSocialAccountView, LinkSocialAccountPresenter>(), LinkSocialAccountView {
  companion object {
    /**
     * The extra keys "provider" and "token" must match the keys `onCreate` reads; any change has
     * to be made in both places.
     */
    fun start(context: Context, provider: String, token: String) {
      val intent = Intent(context, OnBoardLinkSocialAccountActivity::class.java).apply {
        putExtra("provider", provider)
        putExtra("token", token)
      }

      context.startActivity(intent)
    }
  }

  private var provider = ""
  private var token = ""

  private val presenter: LinkSocialAccountPresenter by inject()

  /**
   * As a `PublishSubject`, this gives each (provider, token) pair only to observers already
   * subscribed when the link button is pressed; it replays nothing.
   */
  private val credentialsSubject = b.create<Pair<String, String>>()
  override fun createPresenter() = presenter

  override fun getPrimaryKey(): String = "link-account-screen"

  override fun getSecondaryKey(): String = OnBoardLinkSocialAccountActivity::class.java.simpleName

  /**
   * Fed only from `render` on `ConfirmState.Done`, never by a button press.
   */
  private val ssoRequestsSubject = b.create<SocialLoginForm>()
  override fun socialLoginRequests(): e_2<SocialLoginForm> = ssoRequestsSubject

  override fun linkAccountRequests(): e_2<Pair<String, String>> = credentialsSubject


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_on_board_link_social_account)

    // A missing extra becomes an empty string, so an empty or unknown provider falls into the
    // Facebook wording below.
    provider = intent.getStringExtra("provider") ?: ""
    token = intent.getStringExtra("token") ?: ""

    // The message names the kind of account the email is already linked to
    findViewById<TextView>(ViewIds.tvLinkedMessage).text = when(provider) {
      "Google" -> getString(R.string.email_already_linked_to_social_account, "Google email address")
      "Apple" -> getString(R.string.email_already_linked_to_social_account, "Apple account")
      else -> getString(R.string.email_already_linked_to_social_account, "Facebook email address")
    }

    findViewById<Button>(ViewIds.btnLinkAccount).setOnClickListener {
      onLinkButtonClicked(it)
    }

    findViewById<TextView>(ViewIds.tvClose).setOnClickListener {
      onCloseButtonClicked(it)
    }
  }

  private fun onLinkButtonClicked(button: View) {
    credentialsSubject.onNext(provider to token)
  }

  private fun onCloseButtonClicked(button: View?) {
    finish()
  }

  override fun onConnected() {

  }

  /**
   * `Idle` shows the loading overlay. `Done` triggers the social login request. `Loading` hides
   * the overlay, launches `MainActivity` and closes this screen. `Failure` goes to `showError`.
   */
  override fun render(viewState: ConfirmState) {
    Timber.e("OnBoardSocial: $viewState")
    when (viewState) {
      is ConfirmState.Failure -> {
        showError(viewState)
      }
      is ConfirmState.Idle -> {
        showLoading()
      }
      is ConfirmState.Done -> {
        // The `SocialLoginForm` constructor takes the token first and the provider second.
        ssoRequestsSubject.onNext(SocialLoginForm(token, provider))
      }
      is ConfirmState.Loading -> {
        hideLoading()
        MainActivity.launcher.launch(this)
        this.finish()
      }
    }
  }

  /**
   * Only a `MessageException` reaches the user as a snackbar. Any other throwable is just printed,
   * and the overlay is hidden with no message shown.
   */
  private fun showError(failure: ConfirmState.Failure) {
    hideLoading()
    when (val exception = failure.throwable) {
      is MessageException -> {
        Timber.w(failure.throwable)
        showErrorSnackbar(exception.errorMessage)
      }
      else -> {
        failure.throwable.printStackTrace()
      }
    }
  }

  private fun showLoading() {
    findViewById<View>(ViewIds.loadingLayout).visibility = View.VISIBLE
    findViewById<LottieAnimationView>(ViewIds.loadingAnimation).playAnimation()
  }

  private fun hideLoading() {
    findViewById<View>(ViewIds.loadingLayout).visibility = View.GONE
  }
}
