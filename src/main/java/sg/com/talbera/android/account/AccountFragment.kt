/*
 * Account screen that sends user actions to its presenter through PublishSubject relays and draws
 * the SocialState values the presenter sends back through render. onResume pushes events in a
 * fixed order: first a card refresh, then a tutorial check, then either a profile fetch or, when
 * the session is logged out, a Filler event posted on the EventBus. onStart wires the menu rows to
 * other activities, dialogs and the camera-gated QR login. render maps each state subclass to a
 * view change, and memberId carries the id from the latest Item state to the wallet and history
 * screens.
 */
package sg.com.talbera.android.account

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import app.domain.error.MessageException
import app.domain.error.TokenExpiredException
import app.state.SocialState
import app.state.SocialState.Cleared
import app.state.SocialState.Count
import app.state.SocialState.Failure
import app.state.SocialState.Flag
import app.state.SocialState.Idle
import app.state.SocialState.Item
import app.state.SocialState.Message
import com.airbnb.lottie.LottieAnimationView
import com.afollestad.materialdialogs.MaterialDialog as d
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.EasyPermissions
import sg.com.talbera.android.R
import sg.com.talbera.android.addcard.AddCardBottomSheetDialog
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.SnackbarFragment
import sg.com.talbera.android.feature.accountHistory.AccountHistoryActivity
import sg.com.talbera.android.feature.appSettings.AppSettingsActivity
import sg.com.talbera.android.feature.changePassword.ChangePasswordActivity
import sg.com.talbera.android.feature.creditCard.CreditCardActivity
import sg.com.talbera.android.feature.editProfile.EditProfileActivity
import sg.com.talbera.android.feature.login.LoginActivity
import sg.com.talbera.android.feature.myWallet.MyWalletActivity
import sg.com.talbera.android.feature.qrLogin.QrLoginActivity
import sg.com.talbera.android.feature.referFriend.ReferAFriendActivity
import sg.com.talbera.android.feature.transactionHistory.TransactionHistoryActivity
import sg.com.talbera.android.model2.Filler
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class AccountFragment : SnackbarFragment<SocialState, AccountView, AccountPresenter>(),
    AccountView, EasyPermissions.PermissionCallbacks {

    /**
     * Request code handed to EasyPermissions for the camera request; the grant callback below
     * ignores requestCode, so any grant routed to it opens QR login.
     */
    private val cameraRequestCode: Int = 0x1111
    /**
     * Koin inject is lazy, so the presenter is resolved only on the first createPresenter call.
     */
    private val viewModelLazy = inject<AccountPresenter>()
    /**
     * Each relay is a PublishSubject, which delivers only to current subscribers, so anything
     * emitted before the presenter subscribes to the matching intent is dropped.
     */
    private val nameRelay = PublishSubject.create<String>()
    private val logoutRelay = PublishSubject.create<String>()
    private val resumeRelay = PublishSubject.create<String>()
    private val tipShownRelay = PublishSubject.create<Boolean>()
    private val refreshRelay = PublishSubject.create<String>()
    /**
     * Stays empty until an Item state arrives, so history or wallet opened before that receive an
     * empty id.
     */
    private var memberId = ""
    /**
     * Runs the delayed add-card tip; pending posts are cleared in onDestroyView.
     */
    private val tipHandler = Handler()

    override fun createPresenter() = viewModelLazy.value

    override fun getCacheKey(): String = "account-screen"

    override fun getCacheValue(): String = AccountFragment::class.java.simpleName

    /**
     * Emits on the relay returned by fetchProfileIntent, which asks the presenter to reload the
     * profile.
     */
    fun refreshAccount() {
        nameRelay.onNext("")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions checks the result and calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    // Camera permission granted: open the QR login screen
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        startQrLogin()
    }

    // Nothing to do when the camera permission is denied
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    override fun fetchProfileIntent(): Observable<String> {
        return nameRelay
    }

    override fun logoutIntent(): Observable<String> {
        return logoutRelay
    }

    override fun onResume() {
        super.onResume()

        // The card refresh and tutorial check are emitted on every resume, even when logged out;
        // only the profile fetch below depends on login state.
        refreshRelay.onNext("")

        resumeRelay.onNext("")

        // Without a context nothing else happens, so neither the EventBus event nor the profile
        // fetch is sent.
        context?.let {
            if (!SessionManager.isLoggedIn(it)) {
                EventBus.getDefault().post(Filler())
            } else {
                refreshAccount()
            }
        }
    }

    override fun onDestroyView() {
        // Drops a pending tip so showAddCardTipOverlay cannot run after the view it anchors to is
        // gone.
        tipHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, but setOnClickListener replaces the previous listener, so repeated
        // starts do not stack handlers.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // requireView throws if no view exists; onStart runs after onCreateView has returned the
        // inflated layout.
        requireView().findViewById<TextView>(R.id.tvLogout).setOnClickListener { showLogoutDialog(it) }
        requireView().findViewById<TextView>(R.id.tvEditProfile).setOnClickListener { openEditProfile(it) }
        requireView().findViewById<TextView>(R.id.tvMyWallet).setOnClickListener { openMyWallet(it) }
        requireView().findViewById<TextView>(R.id.tvAccountHistory).setOnClickListener { openAccountHistory(it) }
        requireView().findViewById<TextView>(R.id.tvTransactionHistory).setOnClickListener { openTransactionHistory(it) }
        requireView().findViewById<TextView>(R.id.tvCreditCards).setOnClickListener { openCreditCards(it) }
        requireView().findViewById<TextView>(R.id.tvChangePassword).setOnClickListener { openChangePassword(it) }
        requireView().findViewById<TextView>(R.id.tvAppSettings).setOnClickListener { openAppSettings(it) }
        requireView().findViewById<TextView>(R.id.tvAddCard).setOnClickListener { showAddCardDialog(it) }
        requireView().findViewById<TextView>(R.id.tvReferAFriend).setOnClickListener { openReferFriend(it) }
        requireView().findViewById<TextView>(R.id.tvQrScanner).setOnClickListener { requestCameraForScan(it) }
    }

    private fun openAccountHistory(view: View) {
        activity?.let { AccountHistoryActivity.start(it, memberId) }
    }

    private fun openTransactionHistory(view: View) {
        activity?.let { TransactionHistoryActivity.start(it) }
    }

    private fun openCreditCards(view: View) {
        activity?.let { CreditCardActivity.starter.start(it) }
    }

    private fun openChangePassword(view: View) {
        activity?.let { ChangePasswordActivity.start(it) }
    }

    private fun openAppSettings(view: View) {
        activity?.let { AppSettingsActivity.start(it) }
    }

    private fun showAddCardDialog(view: View) {
        AddCardBottomSheetDialog.newInstance().show(parentFragmentManager, "AddCardDialog")
    }

    private fun openReferFriend(view: View) {
        ReferAFriendActivity.launcher.start(requireContext())
    }

    private fun requestCameraForScan(view: View) {
        // With the permission already held the scanner opens at once; otherwise the result returns
        // through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this.requireContext(), Manifest.permission.CAMERA)) {
            startQrLogin()
        } else {
            EasyPermissions.requestPermissions(
                this, "Please allow camera permission to scan QR code.",
                cameraRequestCode, Manifest.permission.CAMERA
            )
        }
    }

    private fun startQrLogin() {
        QrLoginActivity.launcher.start(requireActivity())
    }

    private fun showLogoutDialog(view: View) {
        activity?.let {
            val materialAlert = d(it)
            materialAlert.title(R.string.dialog_title_logout)
            materialAlert.message(R.string.dialog_msg_logout)
            // Only the logout button emits; the screen leaves only when render later receives
            // Cleared.
            materialAlert.positiveButton(R.string.dialog_btn_logout) { logoutRelay.onNext("") }
            materialAlert.negativeButton(R.string.dialog_btn_cancel)
            materialAlert.show()
        }
    }

    private fun openEditProfile(view: View) {
        activity?.let { EditProfileActivity.start(it) }
    }

    private fun openMyWallet(view: View) {
        // Passes the id captured from the last Item state, or an empty string if none has arrived.
        activity?.let { MyWalletActivity.launch(it, memberId) }
    }

    override fun getTutorialCompleteIntent(): Observable<String> {
        return resumeRelay
    }

    override fun saveTutorialIntent(): Observable<Boolean> {
        return tipShownRelay
    }

    override fun getSelectedMemberCardIntent(): Observable<String> {
        return refreshRelay
    }

    /**
     * Every branch except Idle hides the loading overlay first, directly or through a helper, so
     * the spinner shown on Idle is replaced by whatever state follows.
     */
    override fun render(viewState: SocialState) {
        Timber.e("AccountFragment: $viewState")
        when (viewState) {
            is Idle -> showLoading()
            is Message -> showUserName(viewState.name)
            is Item -> {
                viewState.value.let {
                    val card = it
                    // A null card yields an empty memberId and an empty name rather than skipping
                    // the update.
                    memberId = card?.id ?: ""
                    showUserName(card?.memberName ?: "")
                }
            }
            is Count -> showTierBadge(viewState.count)
            is Failure -> handleError(viewState)
            is Cleared -> navigateToLogin()
            is Flag -> showAddCardTipIfHidden(viewState.isEnabled)
        }
    }

    private fun handleError(error: Failure) {
        hideLoading()

        // A MessageException shows its text as a warning, an expired token sends the user to
        // login, and anything else is only printed.
        when (error.throwable) {
            is MessageException -> {
                Timber.w(error.throwable)
                // The explicit cast reads errorMessage, a MessageException-only field.
                showWarning((error.throwable as MessageException).errorMessage)
            }
            is TokenExpiredException -> {
                // Login starts before the host activity finishes, so the user is not left without
                // a screen; with no activity nothing happens.
                activity?.let {
                    LoginActivity.start(it)
                    it.finish()
                }
            }
            else -> error.throwable.printStackTrace()
        }
    }

    private fun showTierBadge(tier: Int) {
        hideLoading()
        // Returns early when detached; the local is used only for this null check.
        val activity = activity ?: return
        val ivBadge = requireView().findViewById<ImageView>(R.id.ivUserTier)

        // A tier of 1 shows the insider badge; any other value, such as 0 or 2, shows the
        // placeholder.
        val resource = if (tier == 1) R.drawable.ic_account_insider else R.drawable.ic_account_placeholder
        ivBadge.setImageResource(resource)
    }

    private fun showUserName(name: String) {
        hideLoading()
        requireView().findViewById<TextView>(R.id.tvUserName).text = name
    }

    private fun hideLoading() {
        requireView().findViewById<View>(R.id.includeFragmentLoadingView).visibility = View.GONE
    }

    private fun showLoading() {
        // The overlay is shown and the Lottie animation restarted on each Idle state.
        requireView().findViewById<View>(R.id.includeFragmentLoadingView).visibility = View.VISIBLE
        val animationView = requireView().findViewById<LottieAnimationView>(R.id.lavLoading)
        animationView.playAnimation()
    }

    private fun navigateToLogin() {
        hideLoading()

        activity?.let {
            LoginActivity.start(it)
            // Finishing the host activity removes the account screen from the back stack after
            // login opens.
            it.finish()
        }

    }

    private fun showAddCardTipIfHidden(enableFlag: Boolean) {
        // A false flag means the tip has not been shown yet: the overlay is posted 200 ms later,
        // and tipShownRelay reports true at once, before the tip appears.
        if (enableFlag.not()) {
            tipHandler.postDelayed({ showAddCardTipOverlay() }, 200)
            tipShownRelay.onNext(true)
        }
    }

    private fun showAddCardTipOverlay() {
        // Slides the tip in horizontally from 500 px to the left over 500 ms, slowing as it
        // arrives.
        val inAnimation = TranslateAnimation(-500f, 0f, 0f, 0f).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
        }

        TranslateAnimation(500f, 0f, 0f, 0f).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
        }

        val tapTargetSequence = showcase.TipSequence(requireActivity())
        // Tip anchored to the add-card button, using the tip_add_card layout
        val tip = showcase.Tip.builder().let {
            it.anchor(R.id.tvAddCard)
            it.layout(R.layout.tip_add_card)
            it.highlight(showcase.Highlight(0f, 0f, 0f))
            it.position(2)
            it.margins(showcase.Margins(0, 0, 0, 50))
            // Only inAnimation is attached to the tip.
            it.enterAnimation(inAnimation)
            it.build()
        }
        // The tip is added to the sequence and shown right away, so it appears only while
        // requireActivity has an activity to attach to.
        tapTargetSequence.add(tip)
        tapTargetSequence.show()
    }
}
