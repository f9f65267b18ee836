/*
 * Shows the account settings screen, where the user links or unlinks Facebook, Google and Apple
 * sign-in and turns the fingerprint and stay-logged-in flags on or off. Each user action is pushed
 * onto a PublishSubject, and the presenter reads it through the matching *Intent() method. Results
 * come back as SocialLinkState values through render(), which updates the switches, the loading
 * overlay and the snackbars. onCreate registers the Facebook callback. onStart rebuilds the views
 * and then pushes onto resetStream and clearStream to ask for the stored flags and the member
 * profile.
 */
package sg.com.talbera.android.feature.appSettings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.lottie.LottieAnimationView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.switchmaterial.SwitchMaterial
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.apple.AppleSignIn
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.login.LoginActivity
import app.domain.error.MessageException
import app.domain.error.TokenExpiredException
import app.forms.SocialLoginForm
import app.forms.UserForm
import api.response.AppleLoginRequest
import app.state.SocialLinkState
import timber.log.Timber
import java.util.concurrent.Executor
import com.github.ajalt.reprint.core.Reprint

class AppSettingsActivity: BaseActivity<SocialLinkState, AppSettingsView, AppSettingsPresenter>(),
        AppSettingsView {

    /**
     * Each subject carries one kind of user action to the presenter: resetStream feeds
     * settingsIntent and clearStream feeds userProfileIntent. PublishSubject does not replay, so a
     * value pushed before the presenter subscribes is lost.
     */
    private val resetStream: PublishSubject<String> = PublishSubject.create()
    /**
     * Fed by the stay-logged-in switch, not the fingerprint switch, and exposed as
     * stayLoggedInIntent.
     */
    private val biometricSwitchStream: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Carries true after a successful fingerprint prompt and false when the fingerprint switch is
     * turned off, through fingerPrintIntent.
     */
    private val biometricSuccessStream: PublishSubject<Boolean> = PublishSubject.create()
    private val facebookUnlinkStream: PublishSubject<String> = PublishSubject.create()
    private val googleUnlinkStream: PublishSubject<String> = PublishSubject.create()
    private val appleUnlinkStream: PublishSubject<String> = PublishSubject.create()
    private val clearStream: PublishSubject<String> = PublishSubject.create()
    /**
     * Shared by all three link flows. Facebook sends an access token, Google an ID token and Apple
     * an extracted id, each wrapped with its provider name.
     */
    private val socialTokenStream: PublishSubject<SocialLoginForm> = PublishSubject.create()
    /**
     * Carries the Apple sign-in result so the presenter can exchange it. The answer returns as
     * SocialLinkState.AppleAuthToken.
     */
    private val accountStream: PublishSubject<AppleLoginRequest> = PublishSubject.create()

    /**
     * Injected by Koin and handed to BaseActivity through createPresenter.
     */
    private val viewModel: AppSettingsPresenter by inject()
    override fun getSecondaryKey(): String = AppSettingsActivity::class.java.simpleName
    override fun getPrimaryKey(): String = "app-settings-screen"

    companion object {
        fun start(context: Context){
            context.startActivity(Intent(context, AppSettingsActivity::class.java))
        }
    }

    /**
     * Request code shared by both permission requests in enableFingerprintLogin.
     * onRequestPermissionsResult matches on it to retry.
     */
    private val REQUEST_BIOMETRIC = 100

    private val appleAuthHelper = AppleSignIn(
        clientId = "YOUR_APPLE_CLIENT_ID",
        redirectUrl = "https://api.store.example/v3/Apple/callbackapple"
    )

    /**
     * Receives every result in onActivityResult. It routes the Facebook login result to the
     * callback registered in onCreate.
     */
    private val facebookCallbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * Asks for email and an ID token for the client id in resources. The ID token is what
     * onActivityResult sends for linking. Lazy, so resources are only read once the activity has a
     * context.
     */
    private val googleSignInOptions: GoogleSignInOptions by lazy {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(resources.getString(R.string.google_client_id))
                .build()
    }
    private val googleSignInClient: GoogleSignInClient by lazy {
        GoogleSignIn.getClient(this, googleSignInOptions)
    }

    /**
     * Both fields are reassigned by setupViews and again by startBiometricAuth. The prompt used
     * for authentication is always the one built by startBiometricAuth.
     */
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt

    /**
     * Runs each task by posting it to the main looper. Below API 28 Activity.mainExecutor does not
     * exist, so this executor keeps biometric callbacks on the UI thread there.
     */
    class MainThreadExecutor : Executor {

        private val handler = Handler(Looper.getMainLooper())
        override fun execute(runnable: Runnable) {
            handler.post(runnable)
        }
    }

    /**
     * Called from every onStart, so the click listeners, the fingerprint row visibility and the
     * prompt are rebuilt each time the screen becomes visible.
     */
    private fun setupViews() {
        // The login button is clicked only from code, in onFacebookToggleClick, to start the
        // Facebook flow.
        findViewById<LoginButton>(ViewIds.facebookLoginButton).setReadPermissions("public_profile", "email")

        with(findViewById<TextView>(ViewIds.toolbarTitle)) {
            text = getString(R.string.title_app_settings)
        }

        with(findViewById<ImageView>(ViewIds.backButton)) {
            setOnClickListener(::onBackClick)
        }

        // The provider switches use click listeners, not checked-change listeners. Setting
        // isChecked from code, as render does, never starts a link or unlink flow.
        with(findViewById<SwitchMaterial>(ViewIds.facebookSwitch)) {
            setOnClickListener(::onFacebookToggleClick)
        }

        with(findViewById<SwitchMaterial>(ViewIds.googleSwitch)) {
            setOnClickListener(::onGoogleToggleClick)
        }

        with(findViewById<SwitchMaterial>(ViewIds.appleSwitch)) {
            setOnClickListener(::onAppleToggleClick)
        }

        // On API 28 and up, the fingerprint row is only made visible when the device reports
        // fingerprint hardware and an enrolled print; otherwise it keeps its layout visibility.
        // Below 28, it is shown or hidden explicitly from Reprint's hardware and enrolment checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
                    Reprint.hasFingerprintRegistered()) {
                with(findViewById<TextView>(ViewIds.fingerprintTitle)) {
                    visibility = View.VISIBLE
                }
                with(findViewById<TextView>(ViewIds.fingerprintDescription)) {
                    visibility = View.VISIBLE
                }
                with(findViewById<SwitchMaterial>(ViewIds.fingerprintSwitch)) {
                    visibility = View.VISIBLE
                }
            }
        } else {
            if (!Reprint.isHardwarePresent() || !Reprint.hasFingerprintRegistered()) {
                with(findViewById<TextView>(ViewIds.fingerprintTitle)) {
                    visibility = View.GONE
                }
                with(findViewById<TextView>(ViewIds.fingerprintDescription)) {
                    visibility = View.GONE
                }
                with(findViewById<SwitchMaterial>(ViewIds.fingerprintSwitch)) {
                    visibility = View.GONE
                }
            } else {
                with(findViewById<TextView>(ViewIds.fingerprintTitle)) {
                    visibility = View.VISIBLE
                }
                with(findViewById<TextView>(ViewIds.fingerprintDescription)) {
                    visibility = View.VISIBLE
                }
                with(findViewById<SwitchMaterial>(ViewIds.fingerprintSwitch)) {
                    visibility = View.VISIBLE
                }
            }
        }

        executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mainExecutor
        } else {
            MainThreadExecutor()
        }

        // This prompt's callback only forwards success. enableFingerprintLogin replaces it through
        // startBiometricAuth before calling authenticate.
        biometricPrompt = BiometricPrompt(this@AppSettingsActivity, executor,
                object: BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                emitBiometricSuccess()
            }

        })

    }

    private fun onBackClick(backButton: View) {
        finish()
    }

    /**
     * The switch has already flipped by the time the click arrives, so unchecked means the user
     * wants to unlink. Cancel puts the switch back to checked; Yes asks the presenter to unlink.
     */
    private fun onFacebookToggleClick(button: View) {
        val isFacebookAccountLinked = findViewById<SwitchMaterial>(ViewIds.facebookSwitch)
                .isChecked

        if (!isFacebookAccountLinked) {
            val dialog = MaterialDialog(this).apply {
                title(R.string.dialog_unlink_account)
                message(R.string.dialog_msg_unlink_facebook_account)

                positiveButton(R.string.dialog_btn_yes) {
                    facebookUnlinkStream.onNext("")
                }

                negativeButton(R.string.dialog_btn_cancel) {
                    this@AppSettingsActivity.findViewById<SwitchMaterial>(ViewIds.facebookSwitch)
                            .isChecked = true
                }
            }
            dialog.show()
        } else {
            // Logs out any cached Facebook session first, so clicking the hidden login button
            // always shows a fresh login. The result arrives through onActivityResult and the
            // callback in onCreate.
            LoginManager.getInstance().logOut()
            findViewById<LoginButton>(ViewIds.facebookLoginButton).callOnClick()
        }
    }

    private fun onGoogleToggleClick(button: View) {
        val isLinkGoogle = findViewById<SwitchMaterial>(ViewIds.googleSwitch)
                .isChecked
        if (!isLinkGoogle) {
            val dialog = MaterialDialog(this).apply {
                title(R.string.dialog_unlink_account)
                message(R.string.dialog_msg_unlink_google_account)

                positiveButton(R.string.dialog_btn_yes) {
                    googleUnlinkStream.onNext("")
                }

                negativeButton(R.string.dialog_btn_cancel) {
                    this@AppSettingsActivity.findViewById<SwitchMaterial>(ViewIds.googleSwitch)
                            .isChecked = true
                }
            }
            dialog.show()
        } else {
            // Request code 3 must match the branch in onActivityResult that reads the Google
            // result.
            val intent = googleSignInClient.signInIntent
            startActivityForResult(intent, 3)
        }
    }

    /**
     * Same confirm-or-link pattern as the Facebook and Google toggles. The local name isLinkGoogle
     * holds the Apple switch state.
     */
    private fun onAppleToggleClick(button: View) {
        val isLinkGoogle = findViewById<SwitchMaterial>(ViewIds.appleSwitch)
                .isChecked
        if (!isLinkGoogle) {
            val dialog = MaterialDialog(this).apply {
                title(R.string.dialog_unlink_account)
                message(R.string.dialog_msg_unlink_apple_account)

                positiveButton(R.string.dialog_btn_yes) {
                    appleUnlinkStream.onNext("")
                }

                negativeButton(R.string.dialog_btn_cancel) {
                    this@AppSettingsActivity.findViewById<SwitchMaterial>(ViewIds.appleSwitch)
                            .isChecked = true
                }
            }
            dialog.show()
        } else {
            // A missing client secret or code is sent as an empty string, so the request is always
            // built.
            appleAuthHelper.showSignInDialog(this) {
               accountStream.onNext(
                    AppleLoginRequest(
                            it.clientId,
                            it.clientSecret ?: "",
                            it.code ?: ""
                    )
               )
            }
        }
    }

    /**
     * Must run before each authenticate call. It installs the callback that turns the fingerprint
     * switch back off on error or failure.
     */
    private fun startBiometricAuth() {
        executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mainExecutor
        } else {
            MainThreadExecutor()
        }

        biometricPrompt = BiometricPrompt(this@AppSettingsActivity, executor,
                object: BiometricPrompt.AuthenticationCallback() {

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        // Covers user cancel and the negative button as well as hardware errors.
                        // The switch is unchecked while its listener is attached, so this also
                        // pushes false on biometricSuccessStream.
                        with (findViewById<SwitchMaterial>(ViewIds.fingerprintSwitch)) {
                            isChecked = false
                        }
                    }

                    // This fires on the first unrecognised attempt, even though the prompt stays
                    // open for more tries.
                    // The prompt is closed here, as the switch is turned off.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        with (findViewById<SwitchMaterial>(ViewIds.fingerprintSwitch)) {
                            isChecked = false
                        }
                        biometricPrompt.cancelAuthentication()
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        emitBiometricSuccess()
                    }

                })
    }

    /**
     * Runs when the fingerprint switch is turned on. API 28 and up check USE_BIOMETRIC and the
     * fingerprint system feature; older versions check USE_FINGERPRINT and Reprint's hardware
     * test. Both paths need an enrolled fingerprint.
     */
    private fun enableFingerprintLogin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(this,
                            android.Manifest.permission.USE_BIOMETRIC)) {
                pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                        this,
                        "Please enable and enroll at least one fingerprint before using the feature.",
                        REQUEST_BIOMETRIC,
                        android.Manifest.permission.USE_BIOMETRIC
                )
                // Leaves the switch checked and returns. onRequestPermissionsResult calls this
                // method again with the same request code, re-entering these checks.
                return
            }

            if (Reprint.hasFingerprintRegistered() &&
                    packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                // Rebuilds the prompt before authenticate, so the failure callback can reach this
                // exact prompt to cancel it.
                startBiometricAuth()

                val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
                    setTitle("Fingerprint Authentication.")
                    setSubtitle("Fingerprint authentication for Member Club mobile app")
                    setDescription("Place your finger on the sensor\nto verify fingerprint")
                    // BiometricPrompt.PromptInfo needs negative button text when device
                    // credentials are not allowed; build() throws without it.
                    setNegativeButtonText("Cancel")
                }.build()

                biometricPrompt.authenticate(promptInfo)
            } else {
                // Without enrolment or hardware, the switch is turned back off. Its listener then
                // pushes false on biometricSuccessStream.
                with (findViewById<SwitchMaterial>(ViewIds.fingerprintSwitch)) {
                    isChecked = false
                }
                showErrorSnackbar("Please setup fingerprint before enable this setting")
            }
        } else {
            if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(this,
                            android.Manifest.permission.USE_FINGERPRINT)) {
                pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                        this,
                        "Please enable and enroll at least one fingerprint before using the feature.",
                        REQUEST_BIOMETRIC,
                        android.Manifest.permission.USE_FINGERPRINT
                )
                return
            }

            if (Reprint.hasFingerprintRegistered() && Reprint.isHardwarePresent()) {
                startBiometricAuth()

                val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
                    setTitle("Fingerprint Authentication.")
                    setSubtitle("Fingerprint authentication for Member Club mobile app")
                    setDescription("Place your finger on the sensor\nto verify fingerprint")
                    setNegativeButtonText("Cancel")
                }.build()

                biometricPrompt.authenticate(promptInfo)
            } else {
                with (findViewById<SwitchMaterial>(ViewIds.fingerprintSwitch)) {
                    isChecked = false
                }

                showErrorSnackbar("FRONTEND: Please setup fingerprint before enable this setting")
            }
        }
    }

    override fun unlinkFacebookIntent(): Observable<String> = facebookUnlinkStream

    override fun stayLoggedInIntent(): Observable<Boolean> = biometricSwitchStream

    override fun fingerPrintIntent(): Observable<Boolean> = biometricSuccessStream

    override fun unlinkGoogleIntent(): Observable<String> = googleUnlinkStream

    override fun createPresenter(): AppSettingsPresenter = viewModel

    override fun unlinkAppleIntent(): Observable<String> = appleUnlinkStream

    /**
     * Every state is logged at error level before dispatch. Cancelled, Closed and Opened mean a
     * Facebook, Google and Apple unlink finished.
     */
    override fun render(viewState: SocialLinkState) {
        Timber.e("AppSettingsActivity: $viewState")
        when(viewState){
            is SocialLinkState.Idle ->
                showLoading()
            is SocialLinkState.Failure ->
                handleErrorState(viewState)
            is SocialLinkState.Flags ->
                showSettings(viewState)
            is SocialLinkState.Reset ->
                showEmptyState()
            is SocialLinkState.Cancelled ->
                onAccountUnlinked(provider = "facebook")
            is SocialLinkState.Closed ->
                onAccountUnlinked(provider = "google")
            is SocialLinkState.Opened ->
                onAccountUnlinked("apple")
            is SocialLinkState.Profile ->
                showLinkedAccounts(viewState.memberProfile)
            is SocialLinkState.AppleAuthToken ->
                onAppleLoginResult(viewState)
            is SocialLinkState.AppleTokenFail -> {
                hideLoading()
                showErrorSnackbar(viewState.message)
            }
            is SocialLinkState.LinkSuccess ->
                onSocialLinkResult(viewState.provider, status = true)
            is SocialLinkState.LinkFail ->
                onSocialLinkResult(viewState.provider, status = false)
        }
    }

    override fun appleAuthTokenIntent(): Observable<AppleLoginRequest> = accountStream

    override fun settingsIntent(): Observable<String> = resetStream

    /**
     * Left empty; this screen does not react to that callback.
     */
    override fun onConnected() {
        // Do nothing
    }

    override fun userProfileIntent(): Observable<String> = clearStream

    override fun linkSocialIntent(): Observable<SocialLoginForm> = socialTokenStream

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Google sign-in result
            3 -> {
                try {
                    // getResult throws ApiException on a failed or cancelled sign-in, which lands
                    // in the catch block. A null account or null ID token sends nothing, and the
                    // Google switch keeps its clicked state.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)

                    Timber.d("Successful google login.")
                    account?.idToken?.let {
                        socialTokenStream.onNext(
                                SocialLoginForm(
                                        it,
                                        "Google",
                                        true
                                )
                        )
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                    Timber.e("Google sign in failed with status code ${e.statusCode}")
                    Timber.e("Google sign in failed with message ${e.message}")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_settings)
        // Both providers are signed out on creation, so any later link starts a new login instead
        // of reusing a cached account.
        LoginManager.getInstance().logOut()
        googleSignInClient.signOut()
        // Cancel and error only clear the loading overlay and log out. They push nothing, so the
        // Facebook switch keeps its clicked state. Success sends the access token for linking.
        LoginManager.getInstance()
            .registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    hideLoading()
                    LoginManager.getInstance().logOut()
                }

                override fun onError(exception: FacebookException) {
                    hideLoading()
                    LoginManager.getInstance().logOut()
                }

                override fun onSuccess(loginResult: LoginResult) {
                    val accessToken = loginResult.accessToken.token
                    socialTokenStream.onNext(
                            SocialLoginForm(
                                    accessToken,
                                    "Facebook",
                                    true
                            )
                    )
                }
            })
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Re-runs the whole check after the dialog, whatever was granted. With the permission
        // granted it moves on to the prompt.
        if (requestCode == REQUEST_BIOMETRIC) {
            enableFingerprintLogin()
        }
    }

    override fun onStart() {
        super.onStart()
        setupViews()
        // The two streams below are pushed even after redirectToLogin is called.
        if (!SessionManager.isLoggedIn(this)) {
            redirectToLogin()
        }
        // Asks the presenter for the stored fingerprint and stay-logged-in flags, answered as
        // Flags, and for the profile, answered as Profile.
        resetStream.onNext("")
        clearStream.onNext("")
    }

    private fun onAppleLoginResult(authToken: SocialLinkState.AppleAuthToken) {
        // A null id is sent as an empty string, so the link request is always made once the token
        // arrives.
        val appleId = this.appleAuthHelper.extractAppleId(authToken.token)
        socialTokenStream.onNext(
                SocialLoginForm(
                        appleId ?: "",
                        "Apple",
                        true
                )
        )
    }

    private fun emitBiometricSuccess() {
        with (biometricSuccessStream) {
            onNext(true)
        }
    }

    /**
     * Signs out of both providers and asks again for the settings, so the screen goes back to
     * stored values after any failure.
     */
    private fun handleErrorState(viewState: SocialLinkState.Failure) {
        hideLoading()
        LoginManager.getInstance().logOut()
        googleSignInClient.signOut()
        resetStream.onNext("")

        when(viewState.throwable) {
            is MessageException -> {
                Timber.w(viewState.throwable)

                showErrorSnackbar(
                    (viewState.throwable as MessageException).errorMessage
                )
            }
            is TokenExpiredException -> {
                // An expired token ends this screen and opens login, with no snackbar.
                LoginActivity.start(this)
                finish()
            }
            else -> viewState.throwable.printStackTrace()
        }
    }

    private fun hideLoading() {
        with (findViewById<View>(ViewIds.loadingLayout)) {
            visibility = View.GONE
        }
    }

    /**
     * Provider must be exactly "Facebook", "Google" or "Apple" (case-sensitive). Any other value
     * still shows the snackbar but changes no switch. A failed link unchecks the switch the user
     * had turned on.
     */
    private fun onSocialLinkResult(provider: String, status: Boolean) {
        hideLoading()
        if (status) {
            showInfoSnackbar("$provider account link successful.")
        } else {
            showErrorSnackbar("$provider account link failed.")
        }

        when(provider) {
            "Facebook" -> {
                with (findViewById<SwitchMaterial>(ViewIds.facebookSwitch)) {
                    isChecked = status
                }
            }
            "Google" -> {
                with (findViewById<SwitchMaterial>(ViewIds.googleSwitch)) {
                    isChecked = status
                }
            }
            "Apple" -> {
                with (findViewById<SwitchMaterial>(ViewIds.appleSwitch)) {
                    isChecked = status
                }
            }
        }
    }

    private fun showLoading() {
        with(findViewById<View>(ViewIds.loadingLayout)) {
            visibility = View.VISIBLE
        }

        with (findViewById<LottieAnimationView>(ViewIds.loadingAnimation)) {
            playAnimation()
        }
    }

    /**
     * Restores both switches before attaching the checked-change listeners, so on the first Flags
     * render this restore emits nothing. Listeners attached here send later user changes to the
     * presenter.
     */
    private fun showSettings(it: SocialLinkState.Flags) {
        hideLoading()
        with(findViewById<SwitchMaterial>(ViewIds.fingerprintSwitch)) {
            isChecked = it.first
        }
        with(findViewById<SwitchMaterial>(ViewIds.stayLoggedInSwitch)) {
            isChecked = it.second
        }

        // Checked starts the fingerprint flow. Unchecked sends false at once, without any prompt.
        findViewById<SwitchMaterial>(ViewIds.fingerprintSwitch)
                .setOnCheckedChangeListener { button, isChecked ->
            onBiometricSwitchChanged(button, isChecked)
        }

        findViewById<SwitchMaterial>(ViewIds.stayLoggedInSwitch)
                .setOnCheckedChangeListener { button, isChecked ->
            onBiometricStateChanged(button, isChecked)
        }

        with(findViewById<RelativeLayout>(ViewIds.settingsLayout)) {
            visibility = View.VISIBLE
        }
    }

    private fun onBiometricSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            enableFingerprintLogin()
        } else {
            with(biometricSuccessStream) {
                onNext(false)
            }
        }
    }

    /**
     * Forwards the stay-logged-in switch value directly, with no confirmation.
     */
    private fun onBiometricStateChanged(button: CompoundButton, isChecked: Boolean) {
        with(biometricSwitchStream) {
            onNext(isChecked)
        }
    }

    /**
     * Reveals the linked-accounts section and sets each provider switch from the profile flags.
     * The switches only have click listeners, so this starts no flow.
     */
    private fun showLinkedAccounts(
            it: UserForm
    ) {
        hideLoading()
        with (findViewById<LinearLayout>(ViewIds.linkedAccountsLayout)) {
            visibility = View.VISIBLE
        }

        with (findViewById<SwitchMaterial>(ViewIds.facebookSwitch)) {
            isChecked = it.isLinkFacebook
        }

        with (findViewById<SwitchMaterial>(ViewIds.googleSwitch)) {
            isChecked = it.isLinkGoogle
        }

        with (findViewById<SwitchMaterial>(ViewIds.appleSwitch)) {
            isChecked = it.isLinkApple
        }
    }

    /**
     * A Reset state only clears the loading overlay; the switches keep their values.
     */
    private fun showEmptyState() {
        hideLoading()
    }

    /**
     * Compares ignoring case, so each of the three names matches exactly one branch. The unlink
     * message resource is formatted with the display name, for example "Google" for a Closed
     * state.
     */
    private fun onAccountUnlinked(provider: String) {
        hideLoading()
        if (provider.equals("facebook", true)) {
            with (findViewById<SwitchMaterial>(ViewIds.facebookSwitch)) {
                isChecked = false
            }
            showInfoSnackbar(
                    getString(R.string.message_unlink_account_success)
                            .format("Facebook")
            )
        }

        if (provider.equals("google", true)) {
            with (findViewById<SwitchMaterial>(ViewIds.googleSwitch)) {
                isChecked = false
            }
            showInfoSnackbar(
                    getString(R.string.message_unlink_account_success)
                            .format("Google")
            )
        }

        if (provider.equals("apple", true)) {
            with (findViewById<SwitchMaterial>(ViewIds.appleSwitch)) {
                isChecked = false
            }
            showInfoSnackbar(
                    getString(R.string.message_unlink_account_success)
                            .format("Apple")
            )
        }
    }
}
