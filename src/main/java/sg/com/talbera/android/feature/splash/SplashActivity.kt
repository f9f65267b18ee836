/*
 * Startup screen that decides where the app goes first. onStart signs in anonymously with Firebase
 * Auth if needed and runs a device integrity check. It then either signals offline through the
 * bypass stream or reads master_data_v3 once from the Realtime Database. That data fills AppConfig
 * and can stop startup at maintenance or a forced-update dialog; otherwise the token and settings
 * streams fire for the presenter. The presenter replies through render: Ready repeats the
 * integrity check before asking for a route, and the other states open tutorial, login or main, or
 * show an error.
 */
package sg.com.talbera.android.feature.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.state.LoadState
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase as g_2
import com.google.firebase.database.ValueEventListener as p_2
import io.reactivex.subjects.PublishSubject as b
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.instance.InstanceRequest as d
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.apple.AppConfig
import sg.com.talbera.android.apple.DeviceThreat
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.feature.login.LoginActivity
import sg.com.talbera.android.feature.main.MainActivity
import sg.com.talbera.android.feature.maintenance.MaintenanceActivity
import sg.com.talbera.android.feature.tutorial.TutorialActivity
import sg.com.talbera.android.model.FirebaseMasterData
import sg.com.talbera.android.base.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import io.reactivex.Observable
import timber.log.Timber

class SplashActivity(
) : BaseActivity<LoadState, SplashView, SplashPresenter>(), SplashView {

    // Looked up from the dependency container on first use
    private val viewModel: SplashPresenter by lazy {
        getKoin().instanceRegistry.resolve<SplashPresenter>(
            d("", SplashPresenter::class, null, emptyParameterDefinition())
        )
    }
    /**
     * These are four one-way signals to the presenter. Every emission in this class carries an
     * empty string, so only the emission itself matters.
     */
    private val settingsSubject = b.create<String>()
    private val routeSubject = b.create<String>()
    private val bypassSubject = b.create<String>()
    private val tokenSubject = b.create<String>()

    override fun fetchSettings(): Observable<String> = settingsSubject

    override fun checkForByPass(): Observable<String> = bypassSubject
    override fun routeToNextScreen(): Observable<String> = routeSubject
    override fun updatePushNotificationToken(): Observable<String> = tokenSubject

    override fun render(viewState: LoadState) {
        Timber.e("SplashActivity $viewState")
        when (viewState) {
            is LoadState.Idle -> showLoading()
            is LoadState.Error -> handleError(viewState)
            is LoadState.Ready ->
                performSecurityCheck {
                    // The integrity check runs again before routing. If it fails, a snackbar shows
                    // and the screen stays where it is.
                    if (it) routeSubject.onNext("")
                }
            is LoadState.Started -> navigateToTutorial()
            is LoadState.Empty -> navigateToLogin()
            is LoadState.Refreshing -> navigateToMain()
            is LoadState.Finished -> showNoConnection()
            is LoadState.Initial -> navigateToMain()
        }
    }

    override fun getSecondaryKey(): String
        = SplashActivity::class.java.simpleName

    override fun createPresenter(): SplashPresenter
        = viewModel

    private fun showLoading() {
        findViewById<View>(ViewIds.loadingView).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(ViewIds.loadingAnimation).run {
            playAnimation()
        }
    }

    private fun hideLoading() {
        findViewById<View>(ViewIds.loadingView).visibility = View.GONE
    }

    private fun navigateToMain() {
        // Both extras are null when absent. They are passed to main with applicationContext as the
        // launch context.
        val id = intent?.getStringExtra("redirectid")
        val url = intent?.getStringExtra("redirecturl")

        hideLoading()
        MainActivity.launcher.launchWithRedirect(applicationContext, id, url)
        finish()
    }

    private fun navigateToTutorial() {
        hideLoading()
        TutorialActivity.start(this)
        finish()
    }

    private fun navigateToLogin() {
        hideLoading()
        LoginActivity.start(this)
        finish()
    }

    private fun ensureSignedIn() {
        val auth = FirebaseAuth.getInstance()
        if (auth.currentUser == null) {
            // The sign-in call is not awaited, so the database read in onConnected can start
            // before it completes.
            auth.signInAnonymously()
        }
    }

    private fun fetchMasterData() {
        // A single-value listener reads the node once and is not kept after the first result.
        val ref = g_2.getInstance().getReference("master_data_v3")
        ref.addListenerForSingleValueEvent(object : p_2 {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val data = dataSnapshot.getValue(FirebaseMasterData::class.java)
                data?.let {
                    // The read is asynchronous, so isDestroyed stops the data being applied after
                    // the screen has closed. A null value is only logged, and no stream fires.
                    if (!isDestroyed) applyMasterData(data)
                } ?: Timber.d("Firebase db is null")
            }

            override fun onCancelled(error: DatabaseError) {
                Timber.d("ERROR DB" + error.message)
                // A cancelled read sends the same bypass signal as the offline path in onStart.
                if (!isDestroyed) bypassSubject.onNext("")
            }
        })
    }

    private fun applyMasterData(data: FirebaseMasterData?) {
        // Missing strings become empty. The third and first fields are read back below by the
        // force-update dialog.
        AppConfig.INSTANCE.fourth = data?.android_maintenance_title ?: ""
        AppConfig.INSTANCE.fifth = data?.android_maintenance_message ?: ""
        AppConfig.INSTANCE.second = data?.android_update_message ?: ""
        AppConfig.INSTANCE.first = data?.android_url ?: ""
        AppConfig.INSTANCE.third = data?.android_force_update_message ?: ""

        val isMaintenanceMode = data?.android_maintenance ?: false
        val forceUpdateVerCode = data?.android_force_update_version ?: "0.0.0"
        val currentVerCode = data?.android_current_version ?: "0.0.0"

        val isNeedToForceUpdate = FormHelper.isUpdateRequired(forceUpdateVerCode)
        val isNeedToUpdate = FormHelper.isUpdateRequired(currentVerCode)

        // Maintenance takes priority over a forced update. The token and settings signals fire
        // only when neither applies, token first.
        if (isMaintenanceMode) {
            val intent = Intent(this, MaintenanceActivity::class.java)
            startActivity(intent)
            finish()
        } else if (isNeedToForceUpdate) {
            val dialog = MaterialDialog(this)
            // The dialog has only an update button. cancelable(false) stops back presses and
            // outside taps from closing it, so the screen stays until the android_url link is
            // opened.
            dialog.message(null, AppConfig.INSTANCE.third)
            dialog.positiveButton(
                R.string.dialog_btn_update_now, null,
                {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.INSTANCE.first))
                    this.startActivity(browserIntent)
                    finish()
                }
            )
            dialog.show()
            dialog.cancelable(false)
        } else {
            tokenSubject.onNext("")
            settingsSubject.onNext("")
        }
    }

    private fun showNoConnection() {
        hideLoading()
        showErrorSnackbar(getString(R.string.no_network_detected))
    }

    private fun handleError(state: LoadState.Error) {
        hideLoading()
        showToast(state.throwable.message.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    private fun performSecurityCheck(callback: (Boolean) -> Unit) {
        // Any status other than GOOD shows a snackbar and reports false to the callback.
        checkIntegrity { status ->
            when (status) {
                DeviceThreat.GOOD -> callback.invoke(true)
                else -> {
                    showErrorSnackbar("Security check failed")
                    callback.invoke(false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ensureSignedIn()

        // The integrity check gates everything: if it fails, there is no bypass signal, no
        // master-data read and no routing.
        performSecurityCheck {
            if (it) {
                // When offline, the database is skipped and bypass is signalled. When online,
                // onConnected starts the master-data read.
                if (!SessionManager.isConnected(this)) {
                    bypassSubject.onNext("")
                } else {
                    onConnected()
                }
            }
        }
    }

    override fun onConnected() {
        fetchMasterData()
    }

    override fun getPrimaryKey(): String
        = ""

    companion object {
        /**
         * Starts with no extras, so navigateToMain later passes null redirect values.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }
}
