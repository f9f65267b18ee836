/*
 * Renders the home screen: the member card carousel, points and voucher balances, colour theme,
 * membership snackbars, a shop-online banner and a one-time tip. Lifecycle callbacks and user
 * actions push signals into PublishSubjects, and the HomeView methods hand these to the presenter
 * from createPresenter as streams. The presenter's answers arrive as HomeState2 values in onEvent,
 * which sends each one to a view-updating helper. currentMember and memberNumber hold the selected
 * card. The carousel callback or a stored selection sets them, and the points display, renew
 * button and launchers read them. A card must be selected before its CardInfo arrives, because
 * showPoints dereferences currentMember.
 */
package sg.com.talbera.android.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.domain.error.MessageException
import app.domain.error.TokenExpiredException
import app.model.Account
import app.model.CardInfo
import app.model.MemberCard
import app.state.HomeState2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.subjects.PublishSubject as b
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.EasyPermissions
import sg.com.talbera.android.R
import sg.com.talbera.android.model2.Dummy
import sg.com.talbera.android.model2.Filler
import sg.com.talbera.android.feature.buyGiftVoucher.BuyGiftVoucherActivity
import sg.com.talbera.android.feature.exchangeEr.ExchangeErActivity
import sg.com.talbera.android.feature.login.LoginActivity
import sg.com.talbera.android.feature.memberTierInfo.MemberTierInfoActivity
import sg.com.talbera.android.feature.myWallet.MyWalletActivity
import sg.com.talbera.android.feature.qrLogin.QrLoginActivity
import sg.com.talbera.android.feature.signUpSuccessUpgrade.SignUpSuccessUpgradeActivity
import sg.com.talbera.android.base.SnackbarFragment
import sg.com.talbera.android.upgrade.payment.UpgradePaymentBottomSheet
import sg.com.talbera.android.apple.DrawableCrossFadeFactory
import sg.com.talbera.android.apple.SessionManager
import timber.log.Timber
import showcase.Highlight
import showcase.Margins
import showcase.Tip
import showcase.TipSequence

/**
 * The generic arguments tie the base fragment to this screen's state, view and presenter types.
 * PermissionCallbacks lets EasyPermissions report the camera grant back to this fragment.
 */
class HomeFragment : SnackbarFragment<HomeState2, HomeView, HomePresenter>(),
    HomeView, EasyPermissions.PermissionCallbacks {

    //Session and states
    private var walletOpened = false
    /**
     * walletOpened and exchangeOpened block a second launch from repeated taps. onResume clears
     * them, so the screens can open again after the user comes back.
     */
    private var exchangeOpened = false
    /**
     * Only showRetryState sets this, and nothing here sets it back to false. Once the retry layout
     * has appeared, the tip is not shown for the rest of this instance.
     */
    private var errorShown = false
    //Member Cards
    private var currentMember: MemberCard? = null
    /**
     * Kept so that showMemberPager can unregister the previous callback before adding a new one.
     * Without that, every reload would stack another listener, and each one would fire on every
     * page change.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    //Permissions
    private val cameraRequestCode = 4369

    /**
     * Koin injects this lazily, and createPresenter returns it.
     */
    private val viewModel by inject<HomePresenter>()
    /**
     * These subjects are PublishSubjects under the alias b. They deliver only to observers already
     * subscribed, so anything emitted before the presenter subscribes is lost. Every String
     * subject is only ever given "" here, so it acts as a bare trigger.
     */
    private val loginRequiredSubject = b.create<String>()
    private val readySubject = b.create<String>()
    private val refreshSubject = b.create<String>()
    private val cardNumberSubject = b.create<String>()
    private val memberTierSubject = b.create<String>()
    private val memberSelectSubject = b.create<MemberCard>()
    private val pageResumeSubject = b.create<String>()
    private val scanSubject = b.create<String>()
    private val pointsSubject = b.create<String>()
    private val tipShownSubject = b.create<Boolean>()
    private val ctaSubject = b.create<String>()
    private val dismissSubject = b.create<String>()
    /**
     * The id of the selected card, or "" before any selection. It is passed to the wallet,
     * exchange and renew screens.
     */
    private var memberNumber = ""

    /**
     * Fed by scanSubject, which fires only when a Dummy event arrives on EventBus.
     */
    override fun fetchRefreshData(): Observable<String> {
        return scanSubject
    }

    /**
     * Fed by readySubject, which fires on a logged-in resume and on a Dummy event.
     */
    override fun fetchMemberCardList(): Observable<String> {
        return readySubject
    }

    /**
     * Emits true as soon as the tip has been scheduled, not after it is seen.
     */
    override fun saveTutorialComplete(): Observable<Boolean> {
        return tipShownSubject
    }

    /**
     * Fires on resume when SessionManager reports no login.
     */
    override fun fetchOfflineCardList(): Observable<String> {
        return loginRequiredSubject
    }

    /**
     * Fires on every resume, whatever the login state. A stored selection comes back as
     * MemberCardSelected.
     */
    override fun getSelectedMemberCard(): Observable<String> {
        return pageResumeSubject
    }

    /**
     * pointsSubject fires on every resume, whatever the login state.
     */
    override fun getTutorialComplete(): Observable<String> {
        return pointsSubject
    }

    /**
     * Fires on a logged-in resume, together with readySubject.
     */
    override fun fetchHome(): Observable<String> {
        return refreshSubject
    }

    /**
     * ctaSubject fires on every resume.
     */
    override fun getEcomBanner(): Observable<String> {
        return ctaSubject
    }

    override fun getFirstTimeLogin(): Observable<String> {
        return dismissSubject
    }

    /**
     * Carries the selected card's id out of updateMemberCard. The presenter's CardInfo reply is
     * shown by showPoints.
     */
    override fun fetchMemberCardInfo(): Observable<String> {
        return cardNumberSubject
    }

    override fun getBarcode(): Observable<String> {
        return memberTierSubject
    }

    /**
     * Carries the whole card each time the carousel picks or re-selects one.
     */
    override fun saveSelectedMemberCard(): Observable<MemberCard> {
        return memberSelectSubject
    }

    override fun createPresenter() = viewModel

    /**
     * Resume clears the launch guards and emits three unconditional triggers first. It then
     * branches on login: a logged-out user triggers the offline list and posts a Filler event, and
     * a logged-in user triggers the card list and home fetch. If the fragment has no context,
     * neither branch runs.
     */
    override fun onResume() {
        super.onResume()
        walletOpened = false
        exchangeOpened = false
        pageResumeSubject.onNext("")
        pointsSubject.onNext("")
        ctaSubject.onNext("")
        context?.let {
            if (!SessionManager.isLoggedIn(it)) {
                loginRequiredSubject.onNext("")
                EventBus.getDefault().post(Filler())
            } else {
                readySubject.onNext("")
                refreshSubject.onNext("")
            }
        }
    }

    /**
     * Three points areas and the wallet link all go to openMyWallet, and two areas go to
     * openExchangeEr, so the open guards are shared across them. Get Started finishes the host
     * activity after starting login.
     */
    private fun setClickListeners() {
        btnGetStarted.setOnClickListener {
            activity?.let {
                LoginActivity.start(it)
                it.finish()
            }
        }

        txtMemberCardInfo.setOnClickListener {
            activity?.let {
                MemberTierInfoActivity.start(it)
            }
        }

        layoutCurrentPoints.setOnClickListener {
            openMyWallet()
        }

        layoutPoints.setOnClickListener {
            openMyWallet()
        }

        layoutPointsBalance.setOnClickListener {
            openMyWallet()
        }

        layoutEr.setOnClickListener {
            openExchangeEr()
        }

        seeMyWallet.setOnClickListener {
            openMyWallet()
        }

        layoutPointsInfo.setOnClickListener {
            openExchangeEr()
        }

        buyGiftVoucher.setOnClickListener {
            activity?.let { BuyGiftVoucherActivity.launcher.start(it) }
        }

        // With camera permission already held, QR login opens at once. Otherwise EasyPermissions
        // asks for it, and a grant comes back through onRequestPermissionsResult to
        // onPermissionsGranted.
        tvConnect.setOnClickListener {
            //ask first
            if (EasyPermissions.hasPermissions(
                    requireContext(),
                    Manifest.permission.CAMERA
                )
            ) {
                openQrLogin()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    "Please allow camera permission to scan QR code.",
                    cameraRequestCode,
                    Manifest.permission.CAMERA
                )
            }
        }
    }

    /**
     * The isRegistered check matters because EventBus throws when the same subscriber registers
     * twice, and onStart runs on every return to the foreground. The click listeners are also set
     * again each time, replacing the earlier ones.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setClickListeners()

    }

    override fun onEvent(state: HomeState2) {
        // The stored selection only restores a carousel that has no cards yet; arriving after the
        // card list (the reads run side by side), it would undo the carousel's choice or, before
        // its first layout, keep the first page from loading its card's info.
        if (state is HomeState2.MemberCardSelected && (currentMember != null || memberCardViewPager.adapter != null)) return
        // Every HomeState2 case maps to exactly one helper or inline block. Loading and
        // HomeUpdated only toggle the loader.
        when (state) {
            is HomeState2.Loading -> {
                showLoading()
            }

            is HomeState2.Error -> {
                showError(state)
            }

            is HomeState2.Idle -> {
                showRetryState()
            }

            is HomeState2.HomeLoaded -> {
                showLoadedState(state)
            }

            is HomeState2.Flag -> {
                showTipIfNeeded(state.flag)
            }

            is HomeState2.MemberCards -> {
                // When expanded is set, the first card with tier INSIDER opens the upgrade-success
                // screen with its id. For cards [PRIVILEGE, INSIDER(a), INSIDER(b)], the screen
                // opens with a, and without an INSIDER card nothing opens. Either way, the
                // carousel is built afterwards.
                var insider: MemberCard? = null
                if (state.expanded) {
                    loop@ for (memberCard in state.memberCards) {
                        when (memberCard.tier) {
                            "INSIDER" -> {
                                insider = memberCard
                                break@loop
                            }
                        }
                    }
                    insider?.let {
                        SignUpSuccessUpgradeActivity.launcher.start(it.id, requireContext())
                    }
                }
                disableOnSingleInsider(state.memberCards)
                showMemberPager(state.memberCards, false)
            }

            is HomeState2.CardInfo -> {
                showPoints(state.cardInfo)
            }

            is HomeState2.MemberCardSelected -> {
                // A null card leaves memberNumber as "" and clears currentMember.
                memberNumber = state.memberCard?.id ?: ""
                currentMember = state.memberCard
            }

            is HomeState2.HomeWithMessage -> {
                showRefreshed(state)
            }

            is HomeState2.MemberCardList -> {
                showMemberPager(state.memberCards, true)
            }

            is HomeState2.GetEcomBanner -> {
                // The banner image loads into the CTA view. The click listener is replaced on each
                // delivery, so it always opens the latest redirectUrl through ACTION_VIEW.
                Glide.with(this)
                    .load(state.ecomBanner.image)
                    .into(btnShopOnlineCta)

                layoutShopOnline.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(state.redirectUrl)
                    }
                    startActivity(intent)
                }
            }

            is HomeState2.HomeUpdated -> {
                onLoadingHidden()
            }
        }
    }

    /**
     * The key and value are fixed for every instance of this screen.
     */
    override fun getCacheKey(): String {
        return "home-screen"
    }

    override fun getCacheValue(): String {
        return HomeFragment::class.java.simpleName
    }

    /**
     * The result goes to both the base class and EasyPermissions. EasyPermissions decides whether
     * onPermissionsGranted or onPermissionsDenied is called.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Denial does nothing, so tapping connect again asks again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * requestCode is not checked, because the camera request is the only one made here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        openQrLogin()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home, container, false)


    /**
     * Unregistering here pairs with the guarded register in onStart.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A Dummy event posted on EventBus fires both the refresh trigger and the card list trigger.
     */
    @Subscribe
    fun onEvent(dummy: Dummy) {
        scanSubject.onNext("")
        readySubject.onNext("")
    }

    /**
     * Messages follow a fixed priority: expired membership, then expiring ER, then expiring
     * membership, then expiring points. An account that is expired and also has expiring points
     * gets only the expired message. With no flag set, the method returns without showing or
     * dismissing anything. shouldShow false dismisses the current bar.
     */
    private fun showMembershipSnackbar(account: Account, shouldShow: Boolean) {
        if (shouldShow) {
            val message = when {
                account.isMembershipExpired -> {
                    String.format(
                        getString(R.string.snackbar_member_expired),
                        account.ipcMembershipExpiryDate
                    )
                }
                account.isErExpiring -> {
                    getString(R.string.snackbar_expiring_er)
                }
                account.isMembershipExpiring -> {
                    String.format(
                        getString(R.string.snackbar_membership_expiring),
                        account.ipcMembershipExpiryDate
                    )
                }
                account.isPointsExpiring -> {
                    getString(R.string.snackbar_expiring_points)
                }
                else -> return
            }

            showPasswordNotice(message)
        } else {
            dismissFlashBar()
        }
    }

    /**
     * Only the exact string "light" picks the white palette. Any other value, including an unknown
     * one, gets the dark-text palette.
     */
    private fun applyTheme(theme: String) {
        val isLight = theme == "light"
        val context = context ?: return
        if (isLight) {
            txtCardLabel.setTextColor(ContextCompat.getColor(context, R.color.white_01))
            seeMyWallet.setTextColor(ContextCompat.getColor(context, R.color.white_01))
            seeMyWallet.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_right_yellow,
                0
            )
            tvMemberAsOf.setTextColor(ContextCompat.getColor(context, R.color.white_01))
        } else {
            txtCardLabel.setTextColor(ContextCompat.getColor(context, R.color.black_01))
            seeMyWallet.setTextColor(ContextCompat.getColor(context, R.color.blue_01))
            seeMyWallet.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_right_blue,
                0
            )
            tvMemberAsOf.setTextColor(ContextCompat.getColor(context, R.color.yellow_01))
        }
    }

    /**
     * The loader is hidden first so it never stays over an error. A MessageException shows its
     * message, and an expired token sends the user to login and finishes the host. Any other error
     * is only printed.
     */
    private fun showError(state: HomeState2.Error) {
        hideProgress()
        when (state.throwable) {
            is MessageException -> {
                Timber.w(state.throwable)
                showWarning((state.throwable as MessageException).errorMessage)
            }

            is TokenExpiredException -> {
                activity?.let {
                    LoginActivity.startExpired(it)
                    it.finish()
                }
            }

            else -> state.throwable.printStackTrace()
        }
    }

    /**
     * Hides the retry layout that showRetryState may have revealed.
     */
    private fun showLoadedState(state: HomeState2.HomeLoaded) {
        applyTheme(state.home.account.theme)
        idleLayout.visibility = View.GONE
        showMembershipSnackbar(state.home.account, state.enabled)
    }

    /**
     * Requires currentMember to be set, because the tier checks dereference it. toInt() truncates,
     * so a fractional balance such as 1234.9 would show as 1234.
     */
    private fun showPoints(cardInfo: CardInfo) {
        hideProgress()

        val points = cardInfo.points

        txtPointsUpdated.text = points.toInt().toString()
        cardPoints.visibility = View.VISIBLE
        framePoints.visibility = View.VISIBLE

        // PRIVILEGE and INSIDER show the points-info row, and any other tier hides it.
        if (currentMember!!.tier == "PRIVILEGE") {
            layoutPointsInfo.visibility = View.VISIBLE
        } else if (currentMember!!.tier == "INSIDER") {
            layoutPointsInfo.visibility = View.VISIBLE
        } else {
            layoutPointsInfo.visibility = View.GONE
        }

        txtCardLabel.visibility = View.VISIBLE
        seeMyWallet.visibility = View.VISIBLE

        // INSIDER cards show the ER block instead of the plain points block.
        if (currentMember!!.tier == "INSIDER") {
            layoutPoints.visibility = View.GONE
            layoutEr.visibility = View.VISIBLE
        } else {
            layoutPoints.visibility = View.VISIBLE
            layoutEr.visibility = View.GONE
        }

        // Voucher types are matched exactly, and unknown types are ignored. If a type appears
        // twice, the last entry wins. A type missing from the list leaves its view's earlier text
        // in place. A remainingAmount of 25.75 would show as "$25".
        for (voucherSummary in cardInfo.voucherSummaries) {
            when (voucherSummary.type) {
                "EPV" -> {
                    tvVoucherEpvAmount.text =
                        "\$${voucherSummary.remainingAmount.toInt()}"
                }

                "ERV" -> {
                    tvVoucherErvAmount.text =
                        "\$${voucherSummary.remainingAmount.toInt()}"
                }

                "EGV" -> {
                    tvVoucherEgvAmount.text =
                        "\$${voucherSummary.remainingAmount.toInt()}"
                }
            }
        }
    }

    /**
     * Requests card info for the selected id, refreshes the renew row, and cross-fades the card
     * background. It needs currentMember to be non-null.
     */
    private fun updateMemberCard() {
        cardNumberSubject.onNext(currentMember!!.id)
        showRenewButton()
        Glide.with(this)
            .load(currentMember!!.backgroundImageUrl)
            .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory()))
            .into(memberCardBackground)
    }

    /**
     * The renew button appears only on an expired main card. Its click reads currentMember when
     * tapped, so it uses whatever card is selected at that moment.
     */
    @SuppressLint("SetTextI18n")
    private fun showRenewButton() {
        currentMember?.let {
            if (it.isExpired) {
                llyoutRetainMembership.visibility = View.VISIBLE
                tvRetainExpireDate.text =
                    getString(R.string.expired_on_date_retain_membership, it.expiredDate)
                if (it.isMainCard) {
                    btnRenewMemberShip.visibility = View.VISIBLE
                } else {
                    btnRenewMemberShip.visibility = View.GONE
                }

                btnRenewMemberShip.setOnClickListener {
                    UpgradePaymentBottomSheet.newInstance(
                        getString(R.string.title_renew_membership),
                        memberNumber,
                        currentMember!!.tier
                    ).show(childFragmentManager, "SHOW RENEW DIALOG")
                }
            } else {
                llyoutRetainMembership.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the content and shows the idle layout. It also sets errorShown, which stops
     * showTipIfNeeded from showing the tip.
     */
    private fun showRetryState() {
        hideProgress()
        errorShown = true
        idleLayout.visibility = View.VISIBLE
        draableLayout.visibility = View.GONE
        llyoutRetainMembership.visibility = View.GONE
        cardPoints.visibility = View.GONE
        layoutPointsInfo.visibility = View.GONE
    }

    /**
     * Shows the message, then reuses the loaded-state path by wrapping the same data in a
     * HomeLoaded.
     */
    private fun showRefreshed(state: HomeState2.HomeWithMessage) {
        showWarning(state.message)
        showLoadedState(HomeState2.HomeLoaded(state.home, state.bannerImage, state.enabled))
    }

    /**
     * Each call installs a fresh adapter and swaps the page callback, so the callback always
     * captures the current memberCards list.
     */
    private fun showMemberPager(memberCards: List<MemberCard>, expanded: Boolean) {
        hideProgress()
        memberCardViewPager.adapter = MemberCardAdapter(memberCards, requireContext())
        pageChangeCallback?.let { memberCardViewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                /**
                 * Unless this is the first card being picked,
                 * skip when the page already shows the current member card
                 **/
                if (!(currentMember == null &&
                        memberCards.isNotEmpty() &&
                        position >= 0)
                ) {
                    // With currentMember null and a non-empty list, any page counts as the first
                    // pick. Otherwise a page whose card id matches currentMember is ignored. For
                    // currentMember A and cards [A, B], page 0 is skipped and page 1 selects B.
                    if (position == -1) {
                        return
                    }
                    if (currentMember!!.id == memberCards[position].id) {
                        return
                    }
                }

                // A new selection updates the shared state, reports the card to the presenter and
                // reloads its info and background.
                currentMember = memberCards[position]
                memberNumber = currentMember!!.id
                memberSelectSubject.onNext(currentMember!!)
                updateMemberCard()
            }
        }.also { memberCardViewPager.registerOnPageChangeCallback(it) }
        // Re-select the current member card when it is in the new list
        if (currentMember != null) {
            // Matching by id swaps the stale object for the refreshed one. setCurrentItem without
            // animation then moves the pager to it. The callback, already registered, sees the
            // same id and returns, so updateMemberCard runs once for this re-selection.
            val index = memberCards.map { it.id }.indexOf(currentMember!!.id)
            if (index > -1) {
                currentMember = memberCards[index]
                memberSelectSubject.onNext(memberCards[index])
                updateMemberCard()
                memberCardViewPager.setCurrentItem(index, false)
            }
        }
    }

    /**
     * Applies only when there is exactly one card and it is expired. Nothing here sets these views
     * back to enabled.
     */
    private fun disableOnSingleInsider(memberCards: List<MemberCard>) {
        if (memberCards.size == 1 && memberCards.first().isExpired) {
            layoutShopOnline.isEnabled = false
            tvConnect.isEnabled = false
        }
    }

    /**
     * The loader stays until a state handler calls hideProgress.
     */
    private fun showLoading() {
        loaderLayout.visibility = View.VISIBLE
        animationview.playAnimation()
    }

    private fun hideProgress() {
        loaderLayout.visibility = View.GONE
    }

    private fun onLoadingHidden() {
        hideProgress()
    }

    /**
     * Runs only when the presenter reports the tip has not been seen and no retry state was shown.
     * The tip is built 200 ms later on the current thread's Handler and slides in from 500 px
     * left, anchored to the shop-online layout. The completion signal is emitted immediately,
     * before the tip appears.
     */
    private fun showTipIfNeeded(flag: Boolean) {
        if (!flag && !errorShown) {
            Handler().postDelayed({
                val translateAnimation = TranslateAnimation(-500f, 0f, 0f, 0f).apply {
                    duration = 500
                    interpolator = DecelerateInterpolator()
                }

                val showcase = TipSequence(requireActivity())
                val tipBuilder = Tip.builder()
                tipBuilder.anchor(R.id.layoutShopOnline)
                tipBuilder.layout(R.layout.tip_shop_now)
                tipBuilder.highlight(Highlight(0f, 0f, 0f))
                tipBuilder.position(2)
                tipBuilder.margins(Margins(120, 0, 0, 30))
                tipBuilder.enterAnimation(translateAnimation)
                showcase.add(tipBuilder.build())
                showcase.show()
            }, 200)
            tipShownSubject.onNext(true)
        }
    }

    /**
     * The guard is set even when no activity or card is present. After such a tap, further taps do
     * nothing until the next onResume.
     */
    private fun openExchangeEr() {
        if (!exchangeOpened) {
            activity?.let {
                currentMember?.let { card ->
                    ExchangeErActivity.launch(
                        it,
                        memberNumber,
                        card.tier
                    )
                }
            }
        }
        exchangeOpened = true
    }

    /**
     * memberNumber may still be "" if no card has been selected yet. As with the exchange
     * launcher, the guard is set either way.
     */
    private fun openMyWallet() {
        if (!walletOpened) {
            activity?.let {
                MyWalletActivity.launch(it, memberNumber)
            }
        }
        walletOpened = true
    }

    /**
     * requireActivity throws if the fragment is no longer attached.
     */
    private fun openQrLogin() {
        QrLoginActivity.start(requireActivity())
    }
}
