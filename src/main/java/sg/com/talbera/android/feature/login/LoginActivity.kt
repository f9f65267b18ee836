/*
 * The activity is the login screen: it collects an email or a Google, Facebook or Apple sign-in
 * and turns each user action into an event on a PublishSubject, which it exposes through the
 * LoginView stream methods. Results come back as AuthState values, which showState maps to
 * navigation, error snackbars or form changes. socialToken and socialProvider hold the last social
 * credential; the Google, Facebook and Apple handlers and request code 2 in onActivityResult write
 * them, and the sign-up and social-not-found screens read them. onCreate signs out of both
 * providers and registers the Facebook callback. Every onStart re-emits the reset events and
 * rewires the form listeners. Fingerprint login goes from the Reset state, which shows the
 * biometrics row, through permission and enrollment checks to a BiometricPrompt whose success
 * emits on fingerprintSubject.
 */
package sg.com.talbera.android.feature.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import com.airbnb.lottie.LottieAnimationView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executor
import lib.fingerprint.auth.core.util.FingerprintHelper
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber
import app.domain.error.MessageException
import api.response.AppleLoginRequest
import app.forms.LoginForm
import app.forms.SocialLoginForm
import app.state.LoginViewState as AuthState
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.AppleSignIn
import sg.com.talbera.android.apple.SessionManager as ConnectivityHelper
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.fingerprintSetup.FingerprintSetupActivity
import sg.com.talbera.android.feature.forgotPassword.ForgotPasswordActivity
import sg.com.talbera.android.feature.loginPassword.LoginPasswordActivity
import sg.com.talbera.android.feature.main.MainActivity
import sg.com.talbera.android.feature.onBoardLinkSocialAccount.OnBoardLinkSocialAccountActivity
import sg.com.talbera.android.feature.signUp.SignUpActivity
import sg.com.talbera.android.feature.socialNotFoundLink.SocialNotFoundLinkActivity

/**
 * The activity is its own LoginView, and createPresenter hands BaseActivity the presenter that
 * Koin injects.
 */
class LoginActivity
    : BaseActivity<AuthState, LoginView, LoginPresenter>(), LoginView {

    // Resolved through Koin lazily, on first access, which is the createPresenter call.
    private val presenter: LoginPresenter by inject()

    // Each subject backs one LoginView stream, and several names do not match. errorSubject feeds
    // eraseUserData, messageSubject feeds resetShowExpireNotification, emailSubject feeds
    // getPreviousUserIntent, clearSubject feeds getFingerprintIntent and signUpIntent feeds
    // checkEmail. A PublishSubject reaches only observers subscribed at the moment of onNext, so
    // earlier events are lost.
    private val errorSubject: PublishSubject<String> = PublishSubject.create()
    private val messageSubject: PublishSubject<String> = PublishSubject.create()
    private val fingerprintSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val authSubject: PublishSubject<LoginForm> = PublishSubject.create()
    // Carries the typed email when Continue is pressed while connected.
    private val signUpIntent: PublishSubject<String> = PublishSubject.create()
    // The Google, Facebook and Apple handlers all emit here with the provider names "Google",
    // "Facebook" and "Apple", each with the flag true.
    private val socialAccountSubject: PublishSubject<SocialLoginForm> = PublishSubject.create()
    private val clearSubject: PublishSubject<String> = PublishSubject.create()
    private val emailSubject: PublishSubject<String> = PublishSubject.create()
    // Emits the client id, secret and code from the Apple dialog; a null secret or code is sent as
    // an empty string.
    private val appleLoginSubject: PublishSubject<AppleLoginRequest> = PublishSubject.create()

    // Registered as a property initializer, so it exists before the activity starts, as the result
    // API requires. The data is passed on whatever the result code; a cancelled or failed Google
    // sign-in surfaces as an ApiException inside handleGoogleSignInResult.
    private val googleSignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleGoogleSignInResult(result.data)
    }

    // An empty string means no social credential. onSocialBackClicked clears only the token, so
    // socialProvider can keep an old provider name.
    var socialToken = ""
    var socialProvider = ""
    // Only written and logged; nothing else reads it.
    private var googleEmail = ""
    // Kept so that setupEmailForm, which runs on every onStart, can remove the previous watcher
    // before adding a new one; without this, each return to the screen would stack another
    // watcher.
    private var emailWatcher: TextWatcher? = null

    // The same request code is used for both the USE_BIOMETRIC and the USE_FINGERPRINT permission
    // requests.
    private val REQUEST_CODE_BIOMETRIC = 100
    // Both lateinit fields are assigned only in setupBiometricPrompt, which startBiometricAuth
    // calls just before authenticate; reading them earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt

    // Shows the Apple sign-in dialog and later turns the Apple id token from TokenReceived into
    // the value used as the Apple social token.
    private val appleSignInHelper = AppleSignIn(
        "YOUR_APPLE_SERVICE_ID",
        "https://api.store.example/v3/Apple/callbackapple"
    )

    // Created on first use, which is the registerCallback call in onCreate; onActivityResult then
    // feeds it every result.
    private val facebookCallbackManager by lazy { CallbackManager.Factory.create() }

    // requestIdToken is needed because handleGoogleSignInResult emits only when account.idToken is
    // present; without it, a successful Google sign-in would send nothing.
    private val googleSignInOptions by lazy {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(R.string.google_client_id))
            .build()
    }
    // Built lazily, so the client is first created in onCreate, when the activity already has a
    // usable context.
    private val googleSignInClient by lazy {
        GoogleSignIn.getClient(this, googleSignInOptions)
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, screens stacked above an existing LoginActivity in the
         * task are finished instead of another copy being pushed on top.
         */
        fun launchClearTop(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }

        // The name most screens call; the same as launch.
        fun start(context: Context) {
            launch(context)
        }

        /**
         * For a refused session: Login starts as the only screen of a new task, so none of the
         * screens that used the old token stay behind it.
         */
        fun startExpired(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    // Only the SignedOut state calls this. Every navigate method calls hideLoading first, so the
    // overlay is not left showing when the user comes back. hideLoading only hides the layout and
    // does not stop the animation.
    private fun showLoading() {
        findViewById<View>(R.id.layoutLoading).visibility = View.VISIBLE
        (findViewById<View>(R.id.lottieLoading) as LottieAnimationView).playAnimation()
    }

    private fun hideLoading() {
        findViewById<View>(R.id.layoutLoading).visibility = View.GONE
    }

    // getResult throws ApiException when the sign-in failed or was cancelled, and that case is
    // only logged. The email is stored even when there is no id token, but an event is emitted
    // only when idToken is non-null.
    private fun handleGoogleSignInResult(data: Intent?) {
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                .getResult(ApiException::class.java)
            Timber.d("Successful google login.")
            googleEmail = account?.email ?: ""
            Timber.d("SocialEmail : $googleEmail")

            account?.idToken?.let { token ->
                socialToken = token
                socialProvider = "Google"
                socialAccountSubject.onNext(SocialLoginForm(token, "Google", true))
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            Timber.e("Google sign in failed with status code %d", e.statusCode)
            Timber.e("Google sign in failed with status code %s", e.message)
        }
    }

    // Listeners are set again on every onStart; setOnClickListener replaces the previous listener,
    // so they do not accumulate.
    private fun bindClickEvents() {
        findViewById<MaterialButton>(R.id.buttonContinue).setOnClickListener {
            // Offline, nothing is emitted; the connection bar is handled and the tap is dropped.
            if (!ConnectivityHelper.isConnected(this)) {
                hideConnectionBarDelayed()
            } else {
                signUpIntent.onNext(findViewById<TextInputEditText>(R.id.etEmail).text.toString())
            }
        }
        // Forwards the tap to the SDK's LoginButton, so its flow runs with the read permissions
        // set in setupEmailForm and reports back through the callback registered in onCreate.
        findViewById<FrameLayout>(R.id.btnFacebook).setOnClickListener {
            findViewById<LoginButton>(R.id.loginButton).callOnClick()
        }
        findViewById<FrameLayout>(R.id.btnApple).setOnClickListener {
            onAppleLoginClicked()
        }
    }

    // The Apple flow continues in handleAppleLogin once showState receives TokenReceived.
    private fun onAppleLoginClicked() {
        appleSignInHelper.showSignInDialog(this) { result ->
            val login = AppleLoginRequest(
                result.clientId,
                result.clientSecret ?: "",
                result.code ?: ""
            )
            appleLoginSubject.onNext(login)
        }
    }

    // Enables the login button only while an email has been entered.
    private fun updateLoginButtonState() {
        val text = findViewById<TextInputEditText>(R.id.etEmail).text
        findViewById<Button>(R.id.btnLogin).isEnabled = !text.isNullOrEmpty()
    }

    // Runs on every onStart, so the "email" extra from the launch intent is written back into the
    // field each time the screen starts. Continue is made visible only when that extra is
    // non-empty.
    private fun setupEmailForm() {
        findViewById<LoginButton>(R.id.loginButton).setReadPermissions("public_profile", "email")
        val extras = intent.extras
        if (extras != null) {
            try {
                findViewById<TextInputEditText>(R.id.etEmail).setText(extras.getString("email", ""))
                if (findViewById<TextInputEditText>(R.id.etEmail).text.toString().isNotEmpty()) {
                    findViewById<MaterialButton>(R.id.buttonContinue).visibility = View.VISIBLE
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
        // This line removes the watcher from the previous onStart.
        emailWatcher?.let { findViewById<TextInputEditText>(R.id.etEmail).removeTextChangedListener(it) }
        // Continue and the login button follow the field length: typing "a" (length 1) enables
        // both, and deleting it (length 0) disables both.
        findViewById<TextInputEditText>(R.id.etEmail).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    findViewById<MaterialButton>(R.id.buttonContinue).isEnabled = editable.length > 0
                }
                updateLoginButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { emailWatcher = it })
        // Done goes through the same connectivity check as tapping Continue. Returning false
        // leaves the key event unconsumed, so the editor's default Done handling still runs.
        findViewById<TextInputEditText>(R.id.etEmail).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findViewById<MaterialButton>(R.id.buttonContinue).performClick()
            }
            false
        }
        findViewById<TextView>(R.id.tvForgotPassword).setOnClickListener {
            ForgotPasswordActivity.launch(this)
        }
        findViewById<ImageView>(R.id.ivSocialBack).setOnClickListener {
            onSocialBackClicked()
        }
        findViewById<FrameLayout>(R.id.btnGoogle).setOnClickListener {
            val signInIntent: Intent = googleSignInClient.signInIntent
            googleSignInLauncher.launch(signInIntent)
        }
    }

    // When the social form is visible, the social token is cleared, both providers are signed out
    // and the email form returns. Otherwise the screen goes to main and closes.
    private fun onSocialBackClicked() {
        if (findViewById<LinearLayout>(R.id.formSocial).visibility == View.VISIBLE) {
            socialToken = ""
            LoginManager.getInstance().logOut()
            googleSignInClient.signOut()
            showLoginForm()
        } else {
            navigateToMain()
        }
    }

    // Swaps the social form for the email form and restores the Continue button.
    private fun showLoginForm() {
        hideLoading()
        findViewById<MaterialButton>(R.id.buttonContinue).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.formSocial).visibility = View.GONE
        findViewById<LinearLayout>(R.id.formLogin).visibility = View.VISIBLE
    }

    override fun login(): Observable<LoginForm> = authSubject

    override fun createPresenter(): LoginPresenter = presenter

    override fun socialLogin(): Observable<SocialLoginForm> = socialAccountSubject

    override fun onConnected() {}

    override fun getSecondaryKey(): String {
        return LoginActivity::class.java.simpleName
    }

    override fun eraseUserData(): Observable<String> = errorSubject

    override fun getPrimaryKey(): String = "landing-screen"

    override fun getPreviousUserIntent(): Observable<String> = emailSubject

    override fun resetShowExpireNotification(): Observable<String> = messageSubject

    override fun appleAuthToken(): Observable<AppleLoginRequest> = appleLoginSubject

    override fun fingerprintLogin(): Observable<Boolean> = fingerprintSubject

    override fun checkEmail(): Observable<String> = signUpIntent

    override fun getFingerprintIntent(): Observable<String> = clearSubject

    // Signing out of Facebook and Google first means a session left from an earlier visit is not
    // reused without the user choosing again.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        LoginManager.getInstance().logOut()
        googleSignInClient.signOut()

        // The callback is registered with the LoginManager singleton, but it fires only when
        // onActivityResult passes results to facebookCallbackManager. Cancel and error both clear
        // the loading overlay and the Facebook session; success records the token and provider.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                hideLoading()
                LoginManager.getInstance().logOut()
            }

            override fun onError(exception: FacebookException) {
                hideLoading()
                LoginManager.getInstance().logOut()
            }

            override fun onSuccess(loginResult: LoginResult) {
                socialToken = loginResult.accessToken.token
                socialProvider = "Facebook"
                socialAccountSubject.onNext(SocialLoginForm(loginResult.accessToken.token, "Facebook", true))
            }
        })
    }

    // The four empty-string emissions go to getFingerprintIntent, eraseUserData,
    // resetShowExpireNotification and getPreviousUserIntent, and reach only observers already
    // subscribed.
    override fun onStart() {
        super.onStart()

        if (!ConnectivityHelper.isConnected(this)) {
            hideConnectionBarDelayed()
        }
        clearSubject.onNext("")
        errorSubject.onNext("")
        messageSubject.onNext("")
        emailSubject.onNext("")
        setupEmailForm()
        bindClickEvents()
    }

    // Initial opens sign-up with the typed email plus any social token and provider. RememberMe
    // and Verified both go to navigateAfterLogin. Reset only shows or hides the biometrics row.
    // Any state not listed is ignored.
    override fun showState(viewState: AuthState) {
        when (viewState) {
            is AuthState.SignedOut -> showLoading()
            is AuthState.Failure -> navigateToFailure(viewState)
            is AuthState.Registered -> navigateToLoginPassword()
            is AuthState.Unverified -> navigateToForgotPassword()
            is AuthState.Initial -> navigateToSignUp(findViewById<TextInputEditText>(R.id.etEmail).text.toString())
            is AuthState.InvalidEmail -> navigateToEmailVerification(viewState)
            is AuthState.RememberMe -> navigateAfterLogin(viewState.remember)
            is AuthState.Verified -> navigateAfterLogin(viewState.verified)
            is AuthState.EmailSent -> navigateToSocialNotFound(viewState.email)
            is AuthState.Reset -> setupBiometricLogin()
            is AuthState.TokenReceived -> handleAppleLogin(viewState)
            is AuthState.Rejected -> {
                hideLoading()
                showErrorSnackbar(viewState.message)
            }
            is AuthState.SsoLogin -> navigateToLinkSocialAccount(viewState.form)
            is AuthState.PreviousUser ->
                findViewById<TextInputEditText>(R.id.etEmail).setText(viewState.user.email)
            else -> {}
        }
    }

    // extractAppleId runs twice on the same id token. A null result becomes an empty token, which
    // is still emitted with provider "Apple".
    private fun handleAppleLogin(response: AuthState.TokenReceived) {
        socialToken = appleSignInHelper.extractAppleId(response.idToken) ?: ""
        socialProvider = "Apple"
        socialAccountSubject.onNext(SocialLoginForm(appleSignInHelper.extractAppleId(response.idToken) ?: "", "Apple", true))
    }

    // Example: request code 2 with result code 100 is not RESULT_OK (-1), so it signs out of
    // Facebook and then matches the finish condition. Request code 2 with RESULT_OK but no extras
    // still opens the password screen with whatever email is already in the field.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pass the activity result to the Facebook callback manager.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == RESULT_OK) {
            val text = getString(R.string.sent_forget_password)
            showInfoSnackbar(text)
        }

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val extras = data.extras
                    if (extras != null) {
                        socialToken = extras.getString("token", "")
                        socialProvider = extras.getString("loginProvider", "")
                        findViewById<TextInputEditText>(R.id.etEmail).setText(extras.getString("email", ""))
                    }
                }
                navigateToLoginPassword()
            } else {
                LoginManager.getInstance().logOut()
            }
        }

        // These request and result pairs close the login screen once the launched screen reports
        // completion.
        if ((requestCode == 9 && resultCode == RESULT_OK)
            || (requestCode == 2 && resultCode == 100)
            || (requestCode == 11 && resultCode == RESULT_OK)
            || (requestCode == 12 && resultCode == RESULT_OK)
        ) {
            finish()
        }
    }

    // Uses the same device test as setupBiometricLogin. On API 28 and up, the system fingerprint
    // feature plus an enrolled fingerprint are required; below that, FingerprintHelper's device
    // support plus enrollment are required. Both outcomes finish this activity.
    private fun checkBiometricAvailability() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                    packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
                    FingerprintHelper.isFingerprintEnrolled())
            || (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) &&
                    FingerprintHelper.isDeviceSupportFingerprint() &&
                    FingerprintHelper.isFingerprintEnrolled())) {
            navigateToFingerprintSetup()
        } else {
            navigateToMain()
        }
    }

    private fun setupBiometricLogin() {
        // If device has Fingerprint Scanner and fingerprint records, then visible LinearLayout
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                    packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
                    FingerprintHelper.isFingerprintEnrolled())
            || (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) &&
                    FingerprintHelper.isDeviceSupportFingerprint() &&
                    FingerprintHelper.isFingerprintEnrolled())) {
            findViewById<LinearLayout>(R.id.layoutUseBiometrics).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layoutUseBiometrics).visibility = View.GONE
        }
        // The listener is set even when the row is hidden.
        findViewById<TextView>(R.id.tvBiometrics).setOnClickListener {
            startBiometricAuth()
        }
    }

    private fun onBiometricAuthenticated() {
        fingerprintSubject.onNext(true)
    }

    // A new prompt is built on each call. Context.mainExecutor exists only from API 28, so older
    // devices use MainThreadExecutor; either way the callbacks run on the main thread. Errors and
    // failed matches only call super, so only a success reaches the presenter.
    private fun setupBiometricPrompt() {
        executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.mainExecutor
        } else {
            MainThreadExecutor()
        }
        biometricPrompt = BiometricPrompt(this@LoginActivity, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    onBiometricAuthenticated()
                }
            })
    }

    // Marks the email field with an error and shows the state's message.
    private fun navigateToEmailVerification(f_: AuthState.InvalidEmail) {
        hideLoading()
        FormHelper.setFieldError(
            this,
            findViewById<TextInputLayout>(R.id.inputLayoutEmail),
            findViewById<TextInputEditText>(R.id.etEmail)
        )
        showErrorSnackbar(f_.message)
    }

    private fun navigateToLoginPassword() {
        hideLoading()
        LoginPasswordActivity.start(this, findViewById<TextInputEditText>(R.id.etEmail).text.toString())
    }

    // Uses the provider and token carried in the state's form, not socialToken or socialProvider.
    private fun navigateToLinkSocialAccount(j_: SocialLoginForm) {
        hideLoading()
        OnBoardLinkSocialAccountActivity.start(this, j_.provider, j_.token)
    }

    // The social account is new to the app: the member finds their account by email, goes on with
    // a card or signs up. The result comes back under request code 2.
    private fun navigateToSocialNotFound(email: String) {
        hideLoading()
        // The social form is built from the activity fields, which may be empty strings.
        SocialNotFoundLinkActivity.start(this, email, SocialLoginForm(socialToken, socialProvider))
    }

    private fun navigateToForgotPassword() {
        hideLoading()
        ForgotPasswordActivity.launch(this, findViewById<TextInputEditText>(R.id.etEmail).text.toString())
    }

    private fun navigateToSignUp(email: String) {
        hideLoading()
        // The token and provider are empty strings when no social flow has run.
        SignUpActivity.startWithCredentials(this, email, token = socialToken, provider = socialProvider)
    }

    private fun navigateToFingerprintSetup() {
        hideLoading()
        // Finishing right after the launch keeps Login out of the back stack; navigateToMain does
        // the same.
        FingerprintSetupActivity.launcher.start(this)
        finish()
    }

    private fun navigateToMain() {
        hideLoading()
        MainActivity.launcher.launch(this)
        finish()
    }

    // A MessageException is logged as a warning and its errorMessage is shown. Any other error
    // only prints a stack trace and shows nothing. Both cases sign out of Facebook and Google so
    // the next social attempt starts fresh.
    private fun navigateToFailure(state: AuthState.Failure) {
        hideLoading()
        val error = state.error
        if (error is MessageException) {
            Timber.w(error)
            showErrorSnackbar(error.errorMessage)
        } else {
            error.printStackTrace()
        }
        LoginManager.getInstance().logOut()
        googleSignInClient.signOut()
    }

    // The version split picks the permission: USE_BIOMETRIC from API 28, USE_FINGERPRINT below. A
    // missing permission triggers a request and returns without prompting. Every path that reaches
    // showErrorSnackbar has assigned message exactly once, which Kotlin's definite-assignment
    // check requires for the val.
    private fun startBiometricAuth() {
        val message: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.USE_BIOMETRIC)) {
                EasyPermissions.requestPermissions(
                    this,
                    "Please enable and enroll at least one fingerprint before using the feature.",
                    REQUEST_CODE_BIOMETRIC,
                    Manifest.permission.USE_BIOMETRIC
                )
                return
            }
            // On API 28 and up, the hardware test is the system fingerprint feature; below that,
            // it is FingerprintHelper's device check.
            if (FingerprintHelper.isFingerprintEnrolled() &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                setupBiometricPrompt()
                val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
                    setTitle("Fingerprint Authentication.")
                    setDescription("Place your finger on the sensor to login")
                    setNegativeButtonText("Cancel")
                }.build()

                biometricPrompt.authenticate(promptInfo)
                return
            }
            message = "Please setup fingerprint before enable this setting"
        } else {
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.USE_FINGERPRINT)) {
                EasyPermissions.requestPermissions(
                    this,
                    "Please enable and enroll at least one fingerprint before using the feature.",
                    REQUEST_CODE_BIOMETRIC,
                    Manifest.permission.USE_FINGERPRINT
                )
                return
            }
            if (FingerprintHelper.isFingerprintEnrolled() && FingerprintHelper.isDeviceSupportFingerprint()) {
                setupBiometricPrompt()
                val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
                    setTitle("Fingerprint Authentication.")
                    setDescription("Place your finger on the sensor to login")
                    setNegativeButtonText("Cancel")
                }.build()

                biometricPrompt.authenticate(promptInfo)
                return
            }
            message = "FRONTEND: Please setup fingerprint before enable this setting"
        }
        showErrorSnackbar(message)
    }

    // Example: Verified(false) on an API 30 device with the fingerprint feature and an enrolled
    // finger opens fingerprint setup, while Verified(true) goes straight to main.
    private fun navigateAfterLogin(verified: Boolean) {
        if (verified) {
            navigateToMain()
        } else {
            checkBiometricAvailability()
        }
    }

    // A nested class, not an inner one, so it holds no reference to the activity; each runnable is
    // posted to the main looper's handler.
    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(r: Runnable) {
            handler.post(r)
        }
    }
}
