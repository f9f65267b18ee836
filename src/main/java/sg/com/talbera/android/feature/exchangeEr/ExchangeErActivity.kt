/*
 * Runs a screen where a member picks how many points to exchange for dollars, following a tier
 * table with fixed steps for 300, 400 and 500 points, then 100-point steps above 500. The
 * presenter drives the screen through render(): Details stores the member card and asks for card
 * data and prices, Loaded shows progress toward 500 points, and Success enables the exchange
 * picker. The activity sends requests back through four PublishSubjects that the presenter reads
 * from the *Intent() methods. EventBus events from the bottom sheets send the conversion request
 * or reload the card after an upgrade, so registration in onStart and removal in onDestroy must
 * stay paired.
 */
package sg.com.talbera.android.feature.exchangeEr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import devlight.io.library.ArcProgressStackView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.NumberFormat
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import timber.log.Timber
import app.domain.error.MessageException
import app.domain.error.TokenExpiredException
import app.forms.ConvertForm
import app.model.CardInfo
import app.model.MemberCard
import app.state.PaymentState
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.exchangeinfo.ExchangeInfoSheet
import sg.com.talbera.android.feature.login.LoginActivity
import sg.com.talbera.android.model2.Placeholder as ExchangeConfirmEvent
import sg.com.talbera.android.model2.Dummy as UpgradeSuccessEvent
import sg.com.talbera.android.rebateconfirm.RebateConfirmationSheet
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.upgrade.payment.UpgradePaymentBottomSheet
import sg.com.talbera.android.R

class ExchangeErActivity : BaseActivity<PaymentState, ExchangeErView, ExchangeErPresenter>(), ExchangeErView {
    private lateinit var selectedMemberCard: MemberCard
    /**
     * Set after an upgrade succeeds, so every later Details state is shown with tier PRIVILEGE
     * even if the backend still returns the old tier.
     */
    private var forcePrivilege = false
    /**
     * Positions in pointsList and dollarList, which run in parallel: index 1 is 300 points for 10
     * dollars, 2 is 400 for 15, 3 is 500 for 25, and 4 is the 100-point step worth 5 dollars above
     * 500.
     */
    private val tierCannotExchange = 0
    val tier300Index = 1
    private val tier400Index = 2
    private val tier500Index = 3

    /**
     * Set from the card's balance in showCardWithPoints; updateSummary only enables the confirm
     * button while the selection is no more than this value.
     */
    var currentPoints = 0
        private set
    /**
     * selectedPoints and selectedDollars always hold a snapped tier pair written by updateSummary,
     * and they are the values sent in the ConvertForm.
     */
    var selectedPoints = 0
        private set
    var selectedDollars = 0
        private set
    private var tierIndex = 0
    /**
     * Tier of the real balance, not of the current selection; a balance under 300 keeps the
     * confirm button disabled whatever is picked.
     */
    private var initialTierIndex = 0
    private lateinit var cardInfo: CardInfo
    private val tierMaxRateIndex = 4

    /**
     * Index 0 is the lower bound (0 points) of the "cannot exchange" band and has no dollar value
     * of its own.
     */
    private val pointsList = arrayListOf(0, 300, 400, 500, 100)
    private val dollarList = arrayListOf(0, 10, 15, 25, 5)

    private val viewModel by inject<ExchangeErPresenter>()
    private val memberCardSubject = PublishSubject.create<MemberCard>()
    private val memberCardRefresh = PublishSubject.create<String>()
    private val convertPointsSubject = PublishSubject.create<ConvertForm>()
    private val membershipInfoRefresh = PublishSubject.create<String>()
    /**
     * Starts from the launch extra but is replaced by the card id from each Details state.
     */
    private var cardId = ""
    private var cardTier = ""
    /**
     * lateinit so that setupHoldButtons and onDestroy can check isInitialized before cancelling; a
     * new Timer is made each time because a cancelled java.util.Timer cannot take new tasks.
     */
    private lateinit var addTimer: Timer
    private lateinit var minusTimer: Timer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_er)
        cardId = intent.getStringExtra(KEY_CARD_ID) ?: ""
        cardTier = intent.getStringExtra(KEY_CARD_TIER) ?: ""
    }

    override fun getPrimaryKey(): String {
        // Only the exact string "PRIVILEGE" from the launch extra picks the privilege key; any
        // other tier, or a missing one, gives the insider key.
        return if (cardTier == "PRIVILEGE") PRIMARY_KEY_PRIVILEGE else PRIMARY_KEY_INSIDER
    }

    override fun getSecondaryKey(): String = ExchangeErActivity::class.java.simpleName

    override fun render(viewState: PaymentState) {
        when (viewState) {
            is PaymentState.Processing -> {
                showLoading()
            }
            is PaymentState.Failure -> {
                handleError(viewState)
            }
            is PaymentState.Details -> {
                // Throws if the state has no details; the card stored here must exist before the
                // MembershipPriceLoaded, Notice, and upgrade paths that read selectedMemberCard.
                selectedMemberCard = viewState.details!!
                cardId = selectedMemberCard.id
                // Asks for membership prices now that the card and its tier are known.
                membershipInfoRefresh.onNext("")

                if (forcePrivilege) {
                    selectedMemberCard.tier = "PRIVILEGE"
                }

                memberCardSubject.onNext(selectedMemberCard)
            }
            is PaymentState.Success -> {
                showCardWithPoints(viewState)
            }
            is PaymentState.Loaded -> {
                showCardLoaded(viewState)
            }
            is PaymentState.Notice -> {
                publishMemberCard(viewState.message)
            }
            is PaymentState.MembershipPriceLoaded -> {
                // Needs a Details state to have arrived first, or the lateinit card throws;
                // PLATINUM cards show the platinum price and all others show the ipc price.
                if (selectedMemberCard.tier == "PLATINUM") {
                    findViewById<TextView>(R.id.textview_upgrade_price_er)
                        .text = getString(R.string.exchange_er_upgrade_now,
                        viewState.membershipPrice.platinum)
                } else {
                    findViewById<TextView>(R.id.textview_upgrade_price_er)
                        .text = getString(R.string.exchange_er_upgrade_now,
                        viewState.membershipPrice.ipc)
                }
            }
            else -> {}
        }
    }

    /**
     * Sent from the confirmation sheet; the current snapped selection is what gets converted.
     */
    @Subscribe
    fun onEvent(e: ExchangeConfirmEvent) {
        convertPointsSubject.onNext(
            ConvertForm(
                cardId,
                selectedPoints,
                selectedDollars
            ))
    }

    @Subscribe
    fun onEvent(e: UpgradeSuccessEvent) {
        memberCardRefresh.onNext("")
        forcePrivilege = true
    }

    override fun fetchMemberCardInfoIntent(): Observable<MemberCard> {
        return memberCardSubject
    }

    override fun getSelectedMemberCardIntent(): Observable<String> {
        return memberCardRefresh
    }

    override fun getMembershipPriceIntent(): Observable<String> {
        return membershipInfoRefresh
    }

    override fun convertPointsIntent(): Observable<ConvertForm> {
        return convertPointsSubject
    }

    override fun createPresenter(): ExchangeErPresenter {
        return viewModel
    }

    private fun showLoading() {
        findViewById<View>(R.id.loading_view).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lottie_view).playAnimation()
    }

    private fun hideLoading() {
        findViewById<View>(R.id.loading_view).visibility = View.GONE
    }

    /**
     * Expired tokens send the user to login and close this screen; message errors show their text;
     * any other error is only printed and the loading overlay stays hidden.
     */
    private fun handleError(viewState: PaymentState.Failure) {
        hideLoading()
        when (viewState.error) {
            is MessageException -> {
                Timber.e(viewState.error)
                showErrorSnackbar((viewState.error as MessageException).errorMessage)
            }
            is TokenExpiredException -> {
                LoginActivity.start(this)
                finish()
            }
            else -> viewState.error.printStackTrace()
        }
    }

    /**
     * Sends the same card again so the presenter reloads its data, then shows the notice text.
     */
    private fun publishMemberCard(message: String) {
        memberCardSubject.onNext(selectedMemberCard)
        showInfoSnackbar(message)
    }

    /**
     * Shows progress toward 500 points with the picker hidden; it does not set currentPoints or
     * initialTierIndex.
     */
    private fun showCardLoaded(g: PaymentState.Loaded) {
        hideLoading()
        Timber.e(g.account.toString())
        cardInfo = g.account
        showCardInfo(cardInfo)

        findViewById<LinearLayout>(R.id.card_exchange_rules).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.card_exchange_points).visibility = View.GONE
        findViewById<LinearLayout>(R.id.action_button_row).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.VISIBLE
    }

    private fun showCardWithPoints(h: PaymentState.Success) {
        hideLoading()
        Timber.e(h.cardInfo.toString())
        cardInfo = h.cardInfo

        // Both are taken from the balance before updateSummary runs, because updateSummary reads
        // them to enable the confirm button.
        initialTierIndex = resolveTier(cardInfo.points.toInt())
        currentPoints = cardInfo.points.toInt()

        showExchangePreview(cardInfo)
        findViewById<LinearLayout>(R.id.card_exchange_rules).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.card_exchange_points).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.action_button_row).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.progress_layout).visibility = View.GONE

        // Shows the remaining amount of the first voucher summary of type "ERV", or 0 when there
        // is none, with locale digit grouping, e.g. 1234 becomes "$1,234".
        val exchangeVoucher = cardInfo.voucherSummaries.firstOrNull {
            it.type == "ERV"
        }?.remainingAmount ?: 0

        findViewById<TextView>(R.id.textview_dollar_er).text =
            String.format("$%s", NumberFormat.getInstance().format(exchangeVoucher))

        setupHoldButtons()
        // Starts the selection at the balance, which updateSummary snaps down to the highest tier
        // that fits, e.g. 450 points selects 400 for 15 dollars.
        updateSummary(cardInfo.points.toInt())
    }

    private fun setupHoldButtons() {
        // Timers from an earlier Success state are cancelled so that repeated loads never leave
        // two timers adding points.
        if (::addTimer.isInitialized) addTimer.cancel()
        if (::minusTimer.isInitialized) minusTimer.cancel()
        addTimer = Timer()
        minusTimer = Timer()
        findViewById<ImageView>(R.id.button_incrementer_add_er).setOnClickListener {
            addPoints()
        }

        // holding the button keeps adding every 100 ms
        findViewById<ImageView>(R.id.button_incrementer_add_er).setOnLongClickListener {
            // Cancel and replace the timer so that a second long press restarts the repeat instead
            // of failing on a cancelled timer.
            addTimer.cancel()
            addTimer = Timer()
            addTimer.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so view updates are posted to the
                    // UI thread.
                    runOnUiThread {
                        addPoints()
                    }
                }
            }, 0, 100)

            return@setOnLongClickListener true
        }

        // stop repeating once the press ends
        findViewById<ImageView>(R.id.button_incrementer_add_er).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            } else {
                addTimer.cancel()
            }

            return@setOnTouchListener false
        }

        findViewById<ImageView>(R.id.button_incrementer_minus_er).setOnClickListener {
            decrementPoints()
        }

        findViewById<ImageView>(R.id.button_incrementer_minus_er).setOnLongClickListener {
            minusTimer.cancel()
            minusTimer = Timer()
            minusTimer.schedule(object: TimerTask() {
                override fun run() {
                    runOnUiThread {
                        // Stops the repeat once another step would go under 300 points, since
                        // decrementPoints would make no change.
                        if (selectedPoints - 100 >= pointsList[tier300Index]) {
                            decrementPoints()
                        } else {
                            minusTimer.cancel()
                        }
                    }
                }
            }, 0, 100)

            return@setOnLongClickListener true
        }

        findViewById<ImageView>(R.id.button_incrementer_minus_er).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            } else {
                minusTimer.cancel()
            }

            return@setOnTouchListener false
        }
    }

    /**
     * Shows how many more points reach the next payout and what that payout is worth. For a
     * balance of 650 in the else branch, the payout is 25 + 5 * ((150 / 100) + 1) = 35, the target
     * is 100 * ((650 / 100) + 1) = 700, and 50 more points are needed.
     */
    private fun showExchangePreview(cardInfo: CardInfo) {
        findViewById<TextView>(R.id.textview_total_er).text =
            NumberFormat.getInstance().format(cardInfo.points)

        findViewById<TextView>(R.id.textview_expires_er).text =
            String.format(getString(R.string.expires_date), cardInfo.pointExpiryDate)

        var earningsDollar = 0
        var diffPoints = 0f

        val pointsClosest = when (resolveTier(cardInfo.points.toInt())) {
            tierCannotExchange -> {
                earningsDollar = dollarList[tier300Index]
                pointsList[tier300Index]
            }
            tier300Index -> {
                earningsDollar = dollarList[tier400Index]
                pointsList[tier400Index]
            }
            tier400Index -> {
                earningsDollar = dollarList[tier500Index]
                pointsList[tier500Index]
            }
            else -> {
                // The else branch covers both the 500-599 tier and the max-rate tier; the integer
                // divisions round the balance down to its 100 step before adding one step.
                earningsDollar = dollarList[tier500Index] + dollarList[tierMaxRateIndex] *
                        (((cardInfo.points.toInt() - pointsList[tier500Index]) / 100) + 1)
                pointsList[tierMaxRateIndex] * ((cardInfo.points.toInt() / 100) + 1)
            }
        }

        // Balance 250 gives target 300 and 50 more points for 10 dollars.
        diffPoints = pointsClosest - cardInfo.points

        findViewById<TextView>(R.id.textview_points_more_er).text =
            String.format(getString(R.string.exchange_points_more),
                NumberFormat.getInstance().format(diffPoints),
                NumberFormat.getInstance().format(earningsDollar))

        // Divides by the target rather than by 100, so the arc shows progress within the step; 650
        // of 700 gives about 92.9.
        val progress = (cardInfo.points / pointsClosest) * 100

        val models = ArrayList<ArcProgressStackView.Model>()
        models.add(ArcProgressStackView.Model("Circle", progress.toFloat(),
            ContextCompat.getColor(this, R.color.transparent),
            ContextCompat.getColor(this, R.color.yellow_01)))
        findViewById<ArcProgressStackView>(R.id.arc_progress_er).setModels(models)
        findViewById<ArcProgressStackView>(R.id.arc_progress_er).animateProgress()
    }

    private fun showCardInfo(cardInfo: CardInfo) {
        findViewById<TextView>(R.id.textview_total_er).text =
            NumberFormat.getInstance().format(cardInfo.points.toInt())

        findViewById<TextView>(R.id.textview_expires_er).text =
            String.format(getString(R.string.expires_date), cardInfo.pointExpiryDate)

        // Fixed target of 500 points on the card-loaded path; 320 points shows 180 more and an arc
        // of 64 percent, and a balance above 500 gives a negative count and an arc past 100.
        val pointsUntilNextReward = 500 - cardInfo.points.toInt()
        findViewById<TextView>(R.id.textview_points_more_er).text =
            String.format(getString(R.string.exchange_points_for_membership),
                NumberFormat.getInstance().format(pointsUntilNextReward))

        val progress = (cardInfo.points.toInt().toFloat() / 500) * 100

        val models = ArrayList<ArcProgressStackView.Model>()
        models.add(ArcProgressStackView.Model("Circle", progress,
            ContextCompat.getColor(this, R.color.transparent),
            ContextCompat.getColor(this, R.color.yellow_01)))
        findViewById<ArcProgressStackView>(R.id.arc_progress_er).setModels(models)
        findViewById<ArcProgressStackView>(R.id.arc_progress_er).animateProgress()
    }

    private fun decrementPoints() {
        // Nothing is subtracted when the result would go under 300, but the summary is still
        // redrawn.
        if (selectedPoints - 100 >= pointsList[tier300Index]) {
            selectedPoints -= 100
        }

        updateSummary(selectedPoints)
    }

    private fun addPoints() {
        // No upper limit here; updateSummary snaps the value and disables confirm once it goes
        // over the balance, e.g. 500 becomes 600 for 30 dollars.
        selectedPoints += 100
        updateSummary(selectedPoints)
    }

    /**
     * Bands: [0,300) gives 0, [300,400) gives 1, [400,500) gives 2, [500,600) gives 3, and every
     * other value, including anything at or above 600, gives the max-rate index 4.
     */
    private fun resolveTier(points: Int): Int {
        return when {
            points < pointsList[tier300Index] &&
                    points >= pointsList[tierCannotExchange] -> tierCannotExchange
            points < pointsList[tier400Index] &&
                    points >= pointsList[tier300Index] -> tier300Index
            points < pointsList[tier500Index] &&
                    points >= pointsList[tier400Index] -> tier400Index
            points < pointsList[tier500Index] + pointsList[tierMaxRateIndex] &&
                    points >= pointsList[tier500Index] -> tier500Index
            else -> tierMaxRateIndex
        }
     }

    private fun updateSummary(points: Int) {
        // The tier comes from the raw points passed in, and the selection is then snapped down to
        // that tier's base value.
        tierIndex = resolveTier(points)

        when (tierIndex) {
            tierCannotExchange -> {
                findViewById<Button>(R.id.button_confirm_er).text =
                    getString(R.string.not_enough_points)
                // A balance under 300 still shows the smallest exchange, 300 for 10, with the
                // button text set to "not enough points".
                selectedPoints = pointsList[tier300Index]
                selectedDollars = dollarList[tier300Index]
            }
            tierMaxRateIndex -> {
                // above the top tier, points go in steps of the max-rate amount
                val raw = (points - pointsList[tier500Index]) / pointsList[tierMaxRateIndex]
                selectedPoints = pointsList[tier500Index] + (pointsList[tierMaxRateIndex] * raw)
                selectedDollars = dollarList[tier500Index] + (dollarList[tierMaxRateIndex] * raw)
            }
            else -> {
                selectedPoints = pointsList[tierIndex]
                selectedDollars = dollarList[tierIndex]
            }
        }

        findViewById<TextView>(R.id.textview_points_er).text =
            NumberFormat.getInstance().format(selectedPoints)
        findViewById<TextView>(R.id.textview_dollars_er).text =
            NumberFormat.getInstance().format(selectedDollars)
        // The confirm button's text is only set in the "not enough" case, so it keeps that text
        // after a valid tier enables the button again.
        findViewById<Button>(R.id.button_confirm_er).isEnabled =
            (initialTierIndex != tierCannotExchange &&
                    tierIndex != tierCannotExchange &&
                    selectedPoints <= currentPoints)
    }

    private fun closeScreen(view: View) {
        finish()
    }

    private fun showInfoDialog(view: View) {
        ExchangeInfoSheet.factory.create().show(supportFragmentManager, "SHOW INFO DIALOG")
    }

    /**
     * Resets the picker to the highest tier that the balance covers; it needs a prior Success or
     * Loaded state because cardInfo is lateinit.
     */
    private fun onCalculate(view: View) {
        showExchangePreview(cardInfo)
        updateSummary(currentPoints)
    }

    /**
     * Needs a Details state first because it reads the tier from the stored card.
     */
    private fun openUpgradeSheet(view: View) {
        UpgradePaymentBottomSheet.newInstance(getString(R.string.title_upgrade_to_privilege_member),
            cardId, selectedMemberCard.tier)
            .show(supportFragmentManager, "UPGRADE BOTTOM SHEET")
    }

    private fun openExchangeDialog(view: View) {
        RebateConfirmationSheet.factory.create(selectedPoints, selectedDollars)
            .show(supportFragmentManager, "SHOW EXCHANGE DIALOG")
    }

    override fun onStart() {
        super.onStart()

        // Guarded because onStart runs on every return to the foreground, and registering the same
        // subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        if (!SessionManager.isLoggedIn(this)) {
            hideConnectionBarDelayed()
        }
    }

    override fun onConnected() {
    }

    companion object {
        private const val KEY_CARD_ID = "cardId"
        private const val KEY_CARD_TIER = "cardTier"
        private const val PRIMARY_KEY_INSIDER = "rebate-exchange-insider-screen"
        private const val PRIMARY_KEY_PRIVILEGE = "rebate-exchange-privilege-screen"

        /**
         * The extras are read back in onCreate under the same keys.
         */
        fun launch(context: Context, cardId: String, cardTier: String) {
            with(Intent(context, ExchangeErActivity::class.java)) {
                putExtra(KEY_CARD_ID, cardId)
                putExtra(KEY_CARD_TIER, cardTier)
                context.startActivity(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks the presenter for the card on every resume, so returning from the upgrade or
        // exchange sheets reloads the data.
        memberCardRefresh.onNext("")
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Called on each resume; setting the listeners again only replaces the earlier ones.
        findViewById<TextView>(R.id.toolbar_text).text = getString(R.string.title_exchange_er)
        findViewById<ImageView>(R.id.button_close_er).setOnClickListener { view -> closeScreen(view) }
        findViewById<ImageView>(R.id.button_info_er).setOnClickListener { view -> showInfoDialog(view) }
        findViewById<ImageView>(R.id.button_calculate).setOnClickListener { view -> onCalculate(view) }
        findViewById<TextView>(R.id.button_upgrade_now_er).setOnClickListener { view -> openUpgradeSheet(view) }
        findViewById<Button>(R.id.button_confirm_er).setOnClickListener { view -> openExchangeDialog(view) }
    }

    override fun onDestroy() {
        // Stops any repeating add or subtract timers so they cannot post to the UI after the
        // activity is gone.
        if (::addTimer.isInitialized) addTimer.cancel()
        if (::minusTimer.isInitialized) minusTimer.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
