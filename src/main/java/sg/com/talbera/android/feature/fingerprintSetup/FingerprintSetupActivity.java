/*
 * Screen that offers to turn on fingerprint login: tapping enable checks the platform permission
 * and an enrolled fingerprint, then shows a biometric prompt. On success it pushes true into a
 * subject that the presenter observes through authenticationResults. The presenter turns each
 * value into a setting update and feeds the resulting SessionState back to render, which plays the
 * success animation on Expired or shows an error on Failure. The done button, the later text and
 * Back all open the main screen and finish with RESULT_OK. Click listeners are bound in onStart,
 * after onCreate has set the layout that the view lookups depend on.
 */
package sg.com.talbera.android.feature.fingerprintSetup;

import sg.com.talbera.android.ViewIds;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import java.util.concurrent.Executor;

import app.domain.error.MessageException;
import app.state.SessionState;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.EasyPermissions;

import sg.com.talbera.android.R;
import sg.com.talbera.android.base.BaseActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.apple.SessionManager;

import timber.log.Timber;
import com.github.ajalt.reprint.core.Reprint;
import org.koin.core.parameter.ParameterListKt;

public final class FingerprintSetupActivity extends BaseActivity<SessionState, FingerprintSetupView, FingerprintSetupPresenter> implements FingerprintSetupView {

    /**
     * Shared entry point, so callers can start this screen without building the Intent themselves.
     */
    public static final Launcher launcher = new Launcher((DefaultConstructorMarker) null);
    private BiometricPrompt biometricPrompt;
    private Executor executor;
    /**
     * Emits true once per successful authentication. As a PublishSubject it delivers only to
     * observers subscribed at that moment, so a value emitted before the presenter binds is
     * dropped.
     */
    private final PublishSubject<Boolean> authenticationSubject;
    /**
     * Resolved on first read through getPresenter, which createPresenter triggers; later reads
     * return the same instance.
     */
    private final Lazy presenter = LazyKt.lazy(new PresenterFactory(this, "", null, ParameterListKt.emptyParameterDefinition()));
    /**
     * Tag passed with each permission request and matched in onRequestPermissionsResult.
     */
    private final int requestCode = 100;

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker p0) {
            this();
        }

        public final void start(Activity context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, FingerprintSetupActivity.class));
        }
    }

    // Called from the biometric callback once authentication succeeds.
    public static final void notifyAuthenticated(FingerprintSetupActivity activity) {
        // Delegates to the private emitter so the anonymous callback in initBiometricPrompt can
        // reach it.
        activity.emitAuthenticated();
    }

    private final FingerprintSetupPresenter getPresenter() {
        return (FingerprintSetupPresenter) this.presenter.getValue();
    }

    public FingerprintSetupActivity() {
        PublishSubject<Boolean> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create()");
        this.authenticationSubject = subject;
    }

    /**
     * Chooses the check by API level: 28 and up needs USE_BIOMETRIC and the fingerprint system
     * feature, while lower levels need USE_FINGERPRINT and Reprint's hardware check; both need an
     * enrolled fingerprint. A missing permission triggers a request, a missing fingerprint or
     * sensor shows a snackbar, and otherwise a new prompt is built and shown. For example, on API
     * 27 without USE_FINGERPRINT the method only requests the permission, and the permission
     * result calls back into here.
     */
    private final void startBiometricAuth() {
        BiometricPrompt.PromptInfo promptInfo;
        if (Build.VERSION.SDK_INT >= 28) {
            if (!EasyPermissions.hasPermissions(this, "android.permission.USE_BIOMETRIC")) {
                EasyPermissions.requestPermissions((Activity) this, "Please enable and enroll at least one fingerprint before using the feature.", this.requestCode, "android.permission.USE_BIOMETRIC");
            } else if (Reprint.hasFingerprintRegistered() && getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
                // A fresh executor and prompt are made on every attempt, so biometricPrompt is
                // always set before authenticate reads it.
                initBiometricPrompt();
                promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle("Fingerprint Authentication.").setSubtitle("Fingerprint authentication for Maplestone Rewards mobile app").setDescription("Place your finger on the sensor\nto verify fingerprint").setNegativeButtonText("Cancel").build();
                Intrinsics.checkNotNullExpressionValue(promptInfo, "Builder()\n              \u2026                 .build()");
                BiometricPrompt prompt = this.biometricPrompt;
                if (prompt != null) {
                    prompt.authenticate(promptInfo);
                } else {
                    // initBiometricPrompt either assigns the prompt or throws, so this branch does
                    // not run after it returns.
                    Intrinsics.throwUninitializedPropertyAccessException("biometricPrompt");
                    throw null;
                }
            } else {
                showErrorSnackbar("FRONTEND: Please setup fingerprint before enable this setting");
            }
        } else if (!EasyPermissions.hasPermissions(this, "android.permission.USE_FINGERPRINT")) {
            EasyPermissions.requestPermissions((Activity) this, "Please enable and enroll at least one fingerprint before using the feature.", this.requestCode, "android.permission.USE_FINGERPRINT");
        } else if (Reprint.hasFingerprintRegistered() && Reprint.isHardwarePresent()) {
            initBiometricPrompt();
            promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle("Fingerprint Authentication.").setSubtitle("Fingerprint authentication for Maplestone Rewards mobile app").setDescription("Place your finger on the sensor\nto verify fingerprint").setNegativeButtonText("Cancel").build();
            Intrinsics.checkNotNullExpressionValue(promptInfo, "Builder()\n              \u2026                 .build()");
            BiometricPrompt prompt = this.biometricPrompt;
            if (prompt != null) {
                prompt.authenticate(promptInfo);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("biometricPrompt");
                throw null;
            }
        } else {
            showErrorSnackbar("FRONTEND: Please setup fingerprint before enable this setting");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-runs the whole check whatever grantResults holds, so a still-missing permission is
        // requested again and a granted one goes straight to the prompt.
        if (requestCode == this.requestCode) {
            startBiometricAuth();
        }
    }

    private final void emitAuthenticated() {
        this.authenticationSubject.onNext(true);
    }

    /**
     * Only a MessageException reaches the user, as a snackbar with its message; any other
     * throwable is just printed as a stack trace.
     */
    private final void showError(SessionState.Failure viewState) {
        if (viewState.getThrowable() instanceof MessageException) {
            Timber.e(viewState.getThrowable());
            showErrorSnackbar(((MessageException) viewState.getThrowable()).getErrorMessage());
            return;
        }
        viewState.getThrowable().printStackTrace();
    }

    /**
     * Runs on every onStart; setOnClickListener replaces the previous listener, so repeated starts
     * do not stack handlers.
     */
    private final void bindClickListeners() {
        FingerprintSetupActivity activity = this;
        ((Button) findViewById(ViewIds.enableButton)).setOnClickListener(view -> onEnableClick(activity, view));
        ((Button) findViewById(ViewIds.doneButton)).setOnClickListener(view -> onSkipClick(activity, view));
        ((TextView) findViewById(ViewIds.laterText)).setOnClickListener(view -> onLaterClick(activity, view));
    }

    private static final void onEnableClick(FingerprintSetupActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startBiometricAuth();
    }

    /**
     * Result -1 is RESULT_OK, and finishing after launching the main screen closes this one.
     */
    private static final void onSkipClick(FingerprintSetupActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MainActivity.launcher.launch(activity);
        activity.setResult(-1);
        activity.finish();
    }

    /**
     * Same outcome as the done button.
     */
    private static final void onLaterClick(FingerprintSetupActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MainActivity.launcher.launch(activity);
        activity.setResult(-1);
        activity.finish();
    }

    private final void initBiometricPrompt() {
        // Context.getMainExecutor exists only from API 28, so older devices post to the main
        // looper instead; either way the callbacks run on the main thread.
        this.executor = Build.VERSION.SDK_INT >= 28 ? getMainExecutor() : new MainThreadExecutor();
        Executor mainExecutor = this.executor;
        if (mainExecutor != null) {
            // Only success is acted on. Errors, cancel and failed attempts fall through to the
            // default callbacks and leave the screen as it was.
            this.biometricPrompt = new BiometricPrompt(this, mainExecutor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    Intrinsics.checkNotNullParameter(errString, "errString");
                    super.onAuthenticationError(errorCode, errString);
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    super.onAuthenticationSucceeded(result);
                    FingerprintSetupActivity.notifyAuthenticated(FingerprintSetupActivity.this);
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("executor");
            throw null;
        }
    }

    // Runs tasks on the main thread for devices without Context.getMainExecutor().
    public static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable r) {
            Intrinsics.checkNotNullParameter(r, "r");
            // Queues the task instead of running it inline, so it runs on a later main-loop pass
            // even when called from the main thread.
            this.handler.post(r);
        }
    }

    /**
     * Swaps the setup content for the success content. The header, description, enable button and
     * later text fade out while moving up 100 pixels over 300 ms. Then, after a 500 ms delay, the
     * success title and done button fade in over 500 ms and become visible only when their
     * animations start.
     */
    private final void animateIn() {
        ((TextView) findViewById(ViewIds.headerText)).animate().alpha(0.0f).setInterpolator(new AccelerateInterpolator()).translationYBy(-100.0f).setDuration(300).start();
        ((TextView) findViewById(ViewIds.descriptionText)).animate().alpha(0.0f).setInterpolator(new AccelerateInterpolator()).translationYBy(-100.0f).setDuration(300).start();
        ((Button) findViewById(ViewIds.enableButton)).animate().alpha(0.0f).setInterpolator(new AccelerateInterpolator()).translationYBy(-100.0f).setDuration(300).start();
        ((TextView) findViewById(ViewIds.laterText)).animate().alpha(0.0f).setInterpolator(new DecelerateInterpolator()).translationYBy(-100.0f).setDuration(300).start();
        FingerprintSetupActivity activity = this;
        ((TextView) findViewById(ViewIds.successTitleText)).animate().alpha(1.0f).setInterpolator(new DecelerateInterpolator()).translationYBy(-100.0f).withStartAction(() -> showTitle(activity)).setStartDelay(500).setDuration(500).start();
        ((Button) findViewById(ViewIds.doneButton)).animate().alpha(1.0f).setInterpolator(new DecelerateInterpolator()).withStartAction(() -> showEnableButton(activity)).setStartDelay(500).setDuration(500).start();
    }

    /**
     * Start action for the title: it sets the title's offset and makes it visible (0 is
     * View.VISIBLE) just as its delayed fade-in begins.
     */
    private static final void showTitle(FingerprintSetupActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((TextView) activity.findViewById(ViewIds.successTitleText)).setTranslationY(150.0f);
        ((TextView) activity.findViewById(ViewIds.successTitleText)).setVisibility(0);
    }

    private static final void showEnableButton(FingerprintSetupActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((Button) activity.findViewById(ViewIds.doneButton)).setVisibility(0);
    }

    @Override
    public Observable<Boolean> authenticationResults() {
        // Returns the subject itself, so every onNext from emitAuthenticated reaches the
        // presenter's intent.
        return this.authenticationSubject;
    }

    @Override
    public FingerprintSetupPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void render(SessionState viewState) {
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        // Only Expired and Failure change the screen; any other state is ignored.
        if (viewState instanceof SessionState.Expired) {
            animateIn();
        } else if (viewState instanceof SessionState.Failure) {
            showError((SessionState.Failure) viewState);
        }
    }

    @Override
    public void onConnected() {
    }

    @Override
    public String getSecondaryKey() {
        String simpleName = FingerprintSetupActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "FingerprintSetupActivity::class.java.simpleName");
        return simpleName;
    }

    @Override
    public String getPrimaryKey() {
        return "enter-biometric-setup-screen";
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the done button and the later text instead of simply closing the
        // screen.
        MainActivity.launcher.launch(this);
        setResult(-1);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here because onStart looks up views by id in bindClickListeners.
        setContentView(R.layout.activity_fingerprint_setup);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only sessions that are not logged in hide the connection bar, after a delay.
        if (!SessionManager.isLoggedIn(this)) {
            hideConnectionBarDelayed();
        }
        bindClickListeners();
    }
}
