/*
 * Shows one gift voucher: its image, its issued and expiry dates, and its number both as text and
 * as a CODE_128 barcode, plus an "n of m" counter when it is one of several. newInstance passes in
 * the voucher and its position, and onCreate reads them back from the arguments. onStart then
 * registers with EventBus and calls setupViews, which sets the counter and ends in
 * bindVoucherDetail. render handles SaveState, showing the Lottie loader on Idle and a warning on
 * Failure. The share button sends a picture of the top block, buy opens BuyGiftVoucherActivity,
 * and close finishes the host activity.
 */
package sg.com.talbera.android.feature.myVoucherDetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.domain.error.MessageException
import app.model.EgvDetail
import app.state.SaveState
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_my_voucher_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.SnackbarFragment
import sg.com.talbera.android.feature.buyGiftVoucher.BuyGiftVoucherActivity
import sg.com.talbera.android.model2.TextHolder
import timber.log.Timber

class MyVoucherDetailFragment : SnackbarFragment<SaveState, MyVoucherDetailView, MyVoucherDetailPresenter>(), MyVoucherDetailView {

    companion object VoucherDetailFactory {
        /**
         * The values are set on the fields and kept in the fragment's arguments, which onCreate
         * reads back when the system makes the page again (a rotation, a restored process).
         */
        fun newInstance(egv: EgvDetail, currentIndex: Int, totalCount: Int): MyVoucherDetailFragment {
            val fragment = MyVoucherDetailFragment()
            fragment.egvDetail = egv
            fragment.index = currentIndex
            fragment.count = totalCount
            fragment.arguments = Bundle().apply { putSerializable("egvDetail", egv); putInt("index", currentIndex); putInt("count", totalCount) }
            return fragment
        }
    }

    private var index: Int = 0
    private var count: Int = 0
    private lateinit var egvDetail: EgvDetail
    private val presenter: MyVoucherDetailPresenter by inject()
    private val cardIdSubject = PublishSubject.create<String>()
    private var cardId: String = ""

    override fun render(viewState: SaveState) {
        when(viewState) {
            is SaveState.Idle -> {
                showLoading()
            }
            is SaveState.Failure -> {
                handleError(viewState)
            }
        }
    }

    override fun getCacheValue(): String = MyVoucherDetailFragment::class.java.simpleName

    override fun getCacheKey(): String = ""

    override fun voucherIntent(): Observable<String> = cardIdSubject

    override fun createPresenter(): MyVoucherDetailPresenter = presenter

    fun onNetworkAvailable() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // egvDetail is lateinit. A fragment built without these arguments leaves it unset, and
        // bindVoucherDetail then throws UninitializedPropertyAccessException on first access.
        arguments?.let { egvDetail = it.getSerializable("egvDetail") as EgvDetail; index = it.getInt("index"); count = it.getInt("count") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_voucher_detail, container, false)
    }

    private fun hideProgress() {
        progressFrame.visibility = View.GONE
    }

    /**
     * The loader is hidden in both cases. A MessageException reaches the user as a warning with
     * its own text, while any other error is only printed.
     */
    private fun handleError(failure: SaveState.Failure) {
        hideProgress()
        val error = failure.error
        if (error is MessageException) {
            Timber.w(failure.error)
            showWarning(error.errorMessage)
        } else {
            failure.error.printStackTrace()
        }
    }

    /**
     * Hiding the loader first makes the voucher show even if an Idle render left the loader
     * visible.
     */
    private fun bindVoucherDetail() {
        hideProgress()
        val imageAdapter = Glide.with(this)
        egvDetail.let {
            val image = it.voucherImage
            imageAdapter.load(image).into(vc_voucher_image)
            vc_voucher_issued.text = it.issuedDate
            vc_voucher_expiry.text = it.expiredDate
            vc_voucher_barcode_text.text = it.voucherNo
            val multiFormatWriter = MultiFormatWriter()
            try {
                // Encodes the voucher number as an 800 by 200 CODE_128 matrix, which
                // BarcodeEncoder turns into a bitmap. On a WriterException the trace is printed
                // and the barcode view keeps whatever image it had.
                val bitMatrix = multiFormatWriter.encode(egvDetail.voucherNo, BarcodeFormat.CODE_128, 800, 200)
                val barcodeEncoder = BarcodeEncoder()
                val bitmap = barcodeEncoder.createBitmap(bitMatrix)
                v_barcode.setImageBitmap(bitmap)

            } catch (exception: WriterException) {
                exception.printStackTrace()
            }
        }
        vc_voucher_share.setOnClickListener { v -> shareVoucher(v)}
        vc_voucher_buy.setOnClickListener { v -> openBuyGiftVoucher(v)}
    }

    private fun shareVoucher(v: View) {
        // The !! throws a NullPointerException if no bitmap comes back for ll_top, so sharing
        // stops before any file is saved.
        val bitmap = FormHelper.captureViewBitmap(ll_top)!!
        val initialFile = FormHelper.saveVoucherImage(bitmap, requireContext())
        context?.let {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            // The saved result is the stream the receiving app opens. The read-URI flag lets that
            // app read it without its own storage access.
            intent.putExtra(Intent.EXTRA_STREAM, initialFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Wrapping the chooser in a one-element array makes startActivities launch only the
            // chooser.
            it.startActivities(arrayOf(Intent.createChooser(intent, "Share with")))
        }
    }

    private fun openBuyGiftVoucher(v: View) {
        activity?.let {
            BuyGiftVoucherActivity.launcher.start(it)
        }
    }

    private fun closeScreen(v: View) {
        activity?.let {
            it.finish()
        }
    }

    private fun showLoading() {
        progressFrame.visibility = View.VISIBLE
        (view?.findViewById<View>(R.id.animationView) as LottieAnimationView).playAnimation()
    }

    private fun setupViews() {
        close_detail.setOnClickListener(){v -> closeScreen(v)}
        // Any count other than 1, including 0, takes the else branch and shows the footer.
        if (count == 1) {
            vc_voucher_page_count.visibility = View.GONE
            vc_voucher_page_footer.visibility = View.GONE
        }
        else {
            // index is zero-based and count is the total, so index 0 with count 3 reads "1 of 3".
            vc_voucher_page_count.text = String.format("%s of %s", index + 1, count)
            vc_voucher_page_footer.visibility = View.VISIBLE
        }

        bindVoucherDetail()
    }

    override fun onDestroy() {
        // Unregistering only here pairs with the check in onStart, so the registration lasts
        // across stop and start.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(textHolder: TextHolder) {
        textHolder.text
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground. EventBus throws if an object that is
        // already registered registers again, so this check keeps repeat starts from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        context?.let {
            if (SessionManager.isConnected(it)) {
                onNetworkAvailable()
            }
        }
        // Because this runs on every start, the image, barcode, counter and click listeners are
        // all set up afresh each time the page comes back.
        setupViews()
    }
}
