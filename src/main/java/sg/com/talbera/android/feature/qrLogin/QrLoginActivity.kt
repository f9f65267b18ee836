/*
 * Turns a camera QR scan into a login request and returns the outcome to the launching activity.
 * onCreate builds a CodeScanner whose decode callback parses the scanned text as JSON. If the text
 * has no key, scanning restarts; otherwise the key is pushed into scanResultSubject, which the
 * presenter reads through qrLoginInput. The presenter reports back through showQrLoginResult,
 * which shows loading, handles errors or finishes with RESULT_OK. The scanner runs in single-scan
 * mode, so every path that keeps the activity open calls startPreview again to resume scanning.
 */
package sg.com.talbera.android.feature.qrLogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.domain.error.MessageException
import app.domain.error.TokenExpiredException
import app.state.SubmitState
import com.airbnb.lottie.LottieAnimationView
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.zxing.Result
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.login.LoginActivity
import timber.log.Timber

class QrLoginActivity : BaseActivity<SubmitState, QrLoginView, QrLoginPresenter>(), QrLoginView {

    companion object launcher {
        /**
         * Launches for a result with request code 17. On success the caller gets RESULT_OK with
         * the server's "message" extra.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, QrLoginActivity::class.java)
            activity.startActivityForResult(intent, 17)
        }
    }

    /**
     * Data class to represent the QR code structure
     */
    data class QrResult(
        @SerializedName("domain")
        val domain: String,
        @SerializedName("key")
        val key: String
    )

    /**
     * Koin resolves the presenter lazily, on the first createPresenter call.
     */
    private val presenterLazy = inject<QrLoginPresenter>()
    private fun resolvePresenter(): QrLoginPresenter = presenterLazy.value

    private val scanResultSubject: b<String> = b.create()

    /**
     * Assigned in onCreate; onResume, onPause and the error paths depend on it being set.
     */
    private lateinit var codeScanner: CodeScanner

    override fun onConnected() {
    }

    override fun createPresenter(): QrLoginPresenter {
        return resolvePresenter()
    }

    override fun getSecondaryKey(): String =  QrLoginActivity::class.java.simpleName

    override fun getPrimaryKey(): String = "qr-login"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_login)

        val scannerView = findViewById<CodeScannerView>(ViewIds.scannerView)
        codeScanner = CodeScanner(this, scannerView).apply {
            camera = -1 // Use the back camera
            formats = CodeScanner.ALL_FORMATS // Decode all barcode formats
            autoFocusMode = AutoFocusMode.SAFE // Safe auto focus mode
            scanMode = ScanMode.SINGLE // Single scan mode
            isAutoFocusEnabled = true // Enable auto focus
            isFlashEnabled = false // Disable flash by default
            decodeCallback = DecodeCallback { result -> onCodeDecoded(result) }
            errorCallback = ErrorCallback { error -> onCameraError(error) }
        }

        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Preview starts here and not in onCreate, so the camera is reopened each time the
        // activity comes back to the foreground after onPause released it.
        codeScanner.startPreview()
    }

    override fun onPause() {
        super.onPause()
        codeScanner.releaseResources()
    }

    private fun onCodeDecoded(result: Result) {
        // Moves handling onto the main thread whatever thread the scanner calls back on, since
        // emitScanResult restarts the preview and emits to the presenter.
        runOnUiThread {
            emitScanResult(result)
        }
    }

    private fun emitScanResult(result: Result) {
        // Malformed or non-JSON text throws and is caught, so a stray barcode is logged rather
        // than crashing. Gson fills fields by reflection, so valid JSON without "key", e.g.
        // {"domain":"x"}, gives a null key despite the non-null type.
        val json = try {
            Gson().fromJson(result.text, QrResult::class.java)
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
        val key: String? = json?.key
        // Only a null key is rejected. An empty string is still forwarded to the presenter.
        if (key == null) {
            codeScanner.startPreview()
            return
        }

        // Emitted only after a key is found. Scanning stays stopped while the presenter works,
        // until a failure restarts it.
        scanResultSubject.onNext(key)
    }

    private fun onCameraError(error: Exception) {
        runOnUiThread {
            showCameraError(error)
        }
    }

    private fun showCameraError(error: Exception) {
        Toast.makeText(this, "Camera initialization error: ${error.message}", Toast.LENGTH_LONG).show()
    }

    /**
     * Setup toolbar with back button and title
     */
    private fun setupToolbar() {
        val toolbar = findViewById<View>(ViewIds.toolbar)
        toolbar.findViewById<TextView>(ViewIds.toolbarTitle).apply {
            text = getString(R.string.title_qr_login)
        }
        toolbar.findViewById<ImageView>(ViewIds.toolbarBack).setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        super.onBackPressed()
    }

    override fun qrLoginInput(): e_2<String> = scanResultSubject

    override fun showQrLoginResult(viewState: SubmitState) {
        // Idle is treated as the request being in flight and shows the overlay. States not listed
        // are ignored.
        when (viewState) {
            is SubmitState.Idle -> showLoading()
            is SubmitState.Failure -> handleError(viewState)
            is SubmitState.Success -> {
                hideProgress()
                val result = Intent().apply {
                    putExtra("message", viewState.message)
                }
                // The result is set before finish so the caller of start receives the message.
                setResult(RESULT_OK, result)
                finish()
            }
            else -> {}
        }
    }

    private fun handleError(viewState: SubmitState.Failure) {
        hideProgress()

        val error = viewState.throwable

        // A MessageException shows the server's text and resumes scanning. An expired token opens
        // the login screen and finishes without setResult, so the caller gets the default canceled
        // result. Anything else shows a generic message and resumes scanning.
        when (error) {
            is MessageException -> {
                Timber.w(viewState.throwable)
                showErrorSnackbar(error.errorMessage)
                codeScanner.startPreview()
            }
            is TokenExpiredException -> {
                LoginActivity.start(this)
                finish()
            }
            else -> {
                viewState.throwable.printStackTrace()
                showErrorSnackbar("Oops something went wrong, please try again later.")
                codeScanner.startPreview()
            }
        }
    }

    /**
     * Shows the overlay and plays the Lottie animation. hideProgress only hides the overlay again.
     */
    private fun showLoading() {
        findViewById<View>(ViewIds.loadingOverlay).visibility = View.VISIBLE
        val loaderView = findViewById<LottieAnimationView>(ViewIds.loadingAnimation)
        loaderView.playAnimation()
    }

    private fun hideProgress() {
        findViewById<View>(ViewIds.loadingOverlay).visibility = View.GONE
    }
}
