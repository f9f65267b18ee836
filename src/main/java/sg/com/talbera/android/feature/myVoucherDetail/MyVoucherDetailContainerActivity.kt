/*
 * Shows a swipeable pager of gift-voucher details and opens it at the entry that matches the
 * selected wallet item. start packs the selected item and a copy of the list into the intent as
 * Serializable extras, and onCreate reads them back. onStart then builds the pager adapter from
 * them and selects the page. Each onResume reports the screen keys to the injected ResultCallback.
 * Fonts come from a ViewPump and Calligraphy setup, configured in onCreate and applied through
 * attachBaseContext.
 */
package sg.com.talbera.android.feature.myVoucherDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import app.domain.ResultCallback
import app.model.EgvDetail
import app.model.Wallet2 as MyWallet

class MyVoucherDetailContainerActivity : AppCompatActivity() {

    /**
     * This is assigned in onCreate and must be set before onStart reads it in setupViewPager.
     */
    private lateinit var selectedItem: MyWallet
    /**
     * This stays empty unless the intent carries a list, in which case it is replaced wholesale.
     */
    private var detailList: ArrayList<EgvDetail> = arrayListOf()

    override fun attachBaseContext(newBase: Context?) {
        // Wrapping the context lets ViewPump's interceptors rewrite inflated views; newBase!!
        // throws if the framework passes null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    private fun setupViewPager() {
        findViewById<ViewPager>(ViewIds.viewPager).adapter = MyVoucherDetailPagerAdapter(
            supportFragmentManager,
            this,
            detailList
        )
        findViewById<ViewPager>(ViewIds.viewPager).offscreenPageLimit = 3

        // The match uses expiry date and amount only. When several entries share both, the first
        // wins, and with no match the result is -1.
        val selectedPosition = detailList.indexOfFirst {
            it.expiredDate == selectedItem.expiryDate && it.amount == selectedItem.amount
        }

        // On -1 the pager keeps its default first page.
        if (selectedPosition >= 0) {
            findViewById<ViewPager>(ViewIds.viewPager).currentItem = selectedPosition
        }
    }

    val viewModel: ResultCallback by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_voucher_container)

        ViewPump.init(
            ViewPump.builder()
                .apply {
                    addInterceptor(
                        CalligraphyInterceptor(
                            CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Arimo-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                        )
                    )
                }
                .build()
        )

        val extras = intent.extras
        // A failed cast is caught and printed, leaving both fields at their defaults.
        try {
            if (extras != null) {
                selectedItem = extras.getSerializable(EXTRA_SELECTED_ITEM) as MyWallet
                detailList = extras.getSerializable(EXTRA_LIST) as ArrayList<EgvDetail>
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen name and class name are reported on every resume, not only on first display.
        viewModel.onResult("my-gift-voucher-details-screen", MyVoucherDetailContainerActivity::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        setupViewPager()
    }

    companion object {
        private const val EXTRA_SELECTED_ITEM = "selectedItem"
        private const val EXTRA_LIST = "list"

        fun start(context: Context, selectedItem: MyWallet, list: List<EgvDetail>) {
            context.startActivity(Intent(context, MyVoucherDetailContainerActivity::class.java).apply {
                putExtra(EXTRA_SELECTED_ITEM, selectedItem)
                // The list is copied into an ArrayList because putExtra takes a Serializable, and
                // the List interface type is not one.
                val bundleList = ArrayList<EgvDetail>()
                bundleList.addAll(list)
                putExtra(EXTRA_LIST, bundleList)
            })
        }
    }
}
