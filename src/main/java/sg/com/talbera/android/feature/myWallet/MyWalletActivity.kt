/*
 * Lists the wallet in one RecyclerView, built from three titled sections taken from its er, epc
 * and egv balance lists, or shows a single empty message when all three are empty. The card id
 * from the launch intent is pushed into cardIdSubject, which walletIntent exposes. This happens
 * whenever onStart finds a connection or a TextHolder event arrives. render then maps each
 * WalletState to the loader, an error or the list. An expired token opens LoginActivity, a Marker
 * event closes the screen, and tapping an item opens MyVoucherDetailContainerActivity.
 */
package sg.com.talbera.android.feature.myWallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.domain.error.MessageException
import app.domain.error.TokenExpiredException
import app.model.Wallet
import app.model.Wallet2
import app.state.WalletState
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.buyGiftVoucher.BuyGiftVoucherActivity
import sg.com.talbera.android.feature.login.LoginActivity
import sg.com.talbera.android.feature.myVoucherDetail.MyVoucherDetailContainerActivity
import sg.com.talbera.android.model.MyWalletTitle
import sg.com.talbera.android.model2.Marker
import sg.com.talbera.android.model2.TextHolder
import timber.log.Timber

class MyWalletActivity : BaseActivity<WalletState, MyWalletView, MyWalletPresenter>(), MyWalletView {

    companion object WalletFactory {
        /**
         * The card id travels as the "cardId" extra, which onCreate reads back.
         */
        fun launch(context: Context, cardId: String) {
            val intent = Intent(context, MyWalletActivity::class.java)
            intent.putExtra("cardId", cardId)
            context.startActivity(intent)
        }
    }

    private val presenter: MyWalletPresenter by inject()

    override fun render(viewState: WalletState) {
        when(viewState) {
            is WalletState.Empty -> {
                showLoading()
            }
            is WalletState.Error -> {
                handleError(viewState)
            }
            is WalletState.Success -> {
                showWalletContent(viewState.wallet)
            }
        }
    }

    /**
     * A PublishSubject does not replay, so only subscribers already attached through walletIntent
     * receive each card id pushed into it.
     */
    private val cardIdSubject = PublishSubject.create<String>()

    private var cardId: String = ""

    /**
     * Adds the title and then the items. When the list is null or empty, an empty string goes in
     * as a placeholder row instead, so every section takes at least two entries.
     */
    private fun addSection(myWalletTitle: MyWalletTitle, modelList: ArrayList<Any>, listOfWallet: List<Wallet2>?) {
        modelList.add(myWalletTitle)
        if (listOfWallet != null && listOfWallet.isNotEmpty()) {
            modelList.addAll(listOfWallet)
        }
        else {
            modelList.add("")
        }
    }

    private fun hideProgress() {
        findViewById<View>(R.id.progressFrame).visibility = View.GONE
    }

    /**
     * A MessageException shows its own text, and an unknown error shows a generic one. A
     * TokenExpiredException opens login and finishes this activity, so the activity does not stay
     * behind the login screen.
     */
    private fun handleError(failure: WalletState.Error) {
        hideProgress()
        val error = failure.error
        if (error is MessageException) {
            Timber.w(failure.error)
            showErrorSnackbar(error.errorMessage)
        } else if (error is TokenExpiredException) {
            LoginActivity.launch(this)
            finish()
        } else {
            failure.error.printStackTrace()
            showErrorSnackbar("Oops something went wrong, please try again later.")
        }
    }

    private fun setupToolbar() {
        findViewById<TextView>(R.id.title).text = getString(R.string.title_my_wallet)
        findViewById<ImageView>(R.id.close_btn).setOnClickListener { v -> closeScreen(v) }
        findViewById<ImageView>(R.id.buy_btn).setOnClickListener { v -> openBuyGiftVoucher(v) }
    }

    private fun closeScreen(v: View) {
        finish()
    }

    private fun openBuyGiftVoucher(v: View) {
        BuyGiftVoucherActivity.launcher.start(this)
    }

    private fun showWalletContent(wallet: Wallet) {
        hideProgress()
        // The layout manager is set only once, so later Success states keep it and only replace
        // the adapter.
        if (findViewById<RecyclerView>(R.id.wallet_list).layoutManager == null) {
            findViewById<RecyclerView>(R.id.wallet_list).layoutManager = LinearLayoutManager(this)
        }
        if (wallet.erBalanceList.isEmpty() && wallet.epcBalanceList.isEmpty() && wallet.egvBalanceList.isEmpty()) {
            findViewById<TextView>(R.id.full_empty_title).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.wallet_list).visibility = View.GONE
        }
        else {
            findViewById<TextView>(R.id.full_empty_title).visibility = View.GONE
            findViewById<RecyclerView>(R.id.wallet_list).visibility = View.VISIBLE
            // Example: er with two items, epc empty and egv with one item gives seven rows in this
            // order: title 0, er1, er2, title 1, "", title 2, egv1.
            val combinedData: ArrayList<Any> = ArrayList()
            addSection(MyWalletTitle(0), combinedData, wallet.erBalanceList)
            addSection(MyWalletTitle(1), combinedData, wallet.epcBalanceList)
            // Only the egv title also carries the wallet's total egv amount.
            addSection(MyWalletTitle(2, wallet.totalEgvAmount), combinedData, wallet.egvBalanceList)
            // The click callback passes the tapped value to the detail screen together with the
            // whole egvDetailList.
            findViewById<RecyclerView>(R.id.wallet_list).adapter = MyWalletAdapter(combinedData, this, { value ->
                MyVoucherDetailContainerActivity.start(this, value, wallet.egvDetailList)
            })
        }
    }

    private fun showLoading() {
        findViewById<View>(R.id.progressFrame).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.animationView).playAnimation()
    }

    override fun createPresenter(): MyWalletPresenter {
        return presenter
    }

    /**
     * Can run many times: on each connected start and, through onEvent, on each TextHolder event,
     * pushing the same card id each time.
     */
    override fun onConnected() {
        cardIdSubject.onNext(cardId)
    }

    override fun getSecondaryKey(): String {
        return MyWalletActivity::class.java.simpleName
    }

    override fun getPrimaryKey(): String {
        return "my-wallet-screen"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)
        // A missing extra falls back to an empty card id rather than null.
        cardId = intent.getStringExtra("cardId") ?: ""
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(marker: Marker) {
        // Any Marker event posted while this activity is registered closes it.
        finish()
    }

    @Subscribe
    fun onEvent(textHolder: TextHolder) {
        cardIdSubject.onNext(cardId)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Without a connection no card id is pushed on this start, and only
        // hideConnectionBarDelayed is called.
        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        }
        else {
            onConnected()
        }
        // Runs on every start, so the title and button listeners are set again each time.
        setupToolbar()
    }

    override fun walletIntent(): Observable<String> = cardIdSubject
}
