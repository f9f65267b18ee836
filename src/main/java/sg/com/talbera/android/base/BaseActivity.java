/*
 * Gives screens built on it shared plumbing: app-wide fonts through ViewPump and Calligraphy, a
 * network monitor that drives a no-network Flashbar, a device integrity check before onConnected,
 * and handling of HTTP 401 events by sending the member to Login. onCreate builds the monitor and
 * bar and subscribes to HTTP errors. onResume binds the monitor and reports the subclass's two
 * keys to the interactor, and onPause unbinds it. Subscriptions added through addDisposable are
 * disposed together in onDestroy. Subclasses supply the two keys and onConnected.
 */
package sg.com.talbera.android.base;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.novoda.merlin.Merlin;
import com.novoda.merlin.MerlinBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import org.koin.core.instance.InstanceRequest;

import app.domain.ResultCallback;
import app.domain.error.TokenExpiredException;
import app.network.auth.HttpErrorEvent;
import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.DeviceThreat;
import sg.com.talbera.android.apple.IntegrityChecker;
import sg.com.talbera.android.base.lifecycle.MvpActivity;
import sg.com.talbera.android.feature.login.LoginActivity;
import com.andrognito.flashbar.Flashbar;
import com.andrognito.flashbar.anim.FlashAnim;
import com.andrognito.flashbar.anim.FlashAnimBarBuilder;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import io.github.inflationx.viewpump.ViewPump;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.core.scope.Scope;

/**
 * VS is the view-state type the presenter emits, VIEW the Mosby view and PRESENTER the MVI
 * presenter bound to it; the presenter wiring itself comes from MvpActivity.
 */
public abstract class BaseActivity<VS, VIEW extends MvpView, PRESENTER extends MviPresenter<VIEW, VS>>
        extends MvpActivity<VIEW, PRESENTER> {

    /**
     * Holds every subscription passed to addDisposable, including the HTTP error subscription made
     * in onCreate; once disposed in onDestroy, anything added later is disposed immediately by
     * RxJava.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kotlin Lazy wrapping InteractorInitializer; the container lookup runs on the first
     * getInteractor call and its result is reused afterwards.
     */
    private final Lazy interactor$delegate;
    /**
     * Created in onCreate, bound in onResume and unbound in onPause, so connection callbacks
     * arrive only between resume and pause.
     */
    private Merlin connectionDetector;

    /**
     * The no-network bar, built in onCreate but not shown there; hideConnectionBar shows it and
     * observeConnectionState dismisses it, and reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private Flashbar connectionFlashBar;

    /**
     * Set to true in the constructor and never changed; read only through isKeepScreenOn, which
     * subclasses can override.
     */
    private final boolean keepScreenOn;

    public BaseActivity() {
        // The lookup gets an empty name, a null scope and this empty parameter list;
        // InteractorInitializer supplies ResultCallback as the requested type.
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        interactor$delegate = LazyKt.lazy(new InteractorInitializer(this, "", null, parameters));
        keepScreenOn = true;
    }

    // Lazily resolves the interactor from the dependency container.
    public static final class InteractorInitializer extends Lambda implements Function0 {
        final ComponentCallbacks callbacks;
        final String name;
        final Scope qualifier;
        final Function0 parameters;

        public InteractorInitializer(ComponentCallbacks callbacks, String name, Scope qualifier, Function0 parameters) {
            super(0);
            this.callbacks = callbacks;
            this.name = name;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            ComponentCallbacks callbacks = this.callbacks;
            String name = this.name;
            Scope qualifier = this.qualifier;
            Function0 parameters = this.parameters;
            // Asks the Koin instance registry reached through these component callbacks for a
            // ResultCallback; if resolution throws, the exception surfaces from the first
            // getInteractor call.
            return ComponentCallbacksExtKt.getKoin(callbacks).getInstanceRegistry().resolve(new InstanceRequest(name, Reflection.getOrCreateKotlinClass(ResultCallback.class), qualifier, parameters));
        }
    }

    private final void showHttpError(HttpErrorEvent.AuthEvent data) {
        getClass().getSimpleName();
        // Only error type 401 is acted on; any other code arriving on the HTTP error stream is
        // ignored here.
        if (data.getErrorType() == 401) {
            // The session token was refused: say so and send the member back to Login.
            showToast(new TokenExpiredException().getMessage());
            LoginActivity.Companion.startExpired(this);
            // finish removes this screen, so Back from Login does not return to a screen whose
            // session was refused.
            finish();
        }
    }

    /**
     * Public entry point for HttpErrorConsumer, which cannot reach the private handler; it runs on
     * the main thread because onCreate observes the stream there.
     */
    public static void dispatchHttpError(BaseActivity this$0, HttpErrorEvent.AuthEvent data) {
        handleHttpErrorEvent(this$0, data);
    }

    private static final void handleHttpErrorEvent(BaseActivity this$0, HttpErrorEvent.AuthEvent data) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(data, "it");
        this$0.showHttpError(data);
    }

    /**
     * Runs from the Merlin connectable callback. The integrity check is synchronous, so
     * onConnected runs first and only when the result is DeviceThreat.GOOD; the bar is then
     * dismissed whatever the result.
     */
    private static final void observeConnectionState(BaseActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.checkIntegrity(integrityStatus -> {
            Intrinsics.checkNotNullParameter(integrityStatus, "integrityStatus");
            if (integrityStatus == DeviceThreat.GOOD) {
                this$0.onConnected();
            }
            return Unit.INSTANCE;
        });
        Flashbar connectionFlashBar = this$0.connectionFlashBar;
        if (connectionFlashBar != null) {
            connectionFlashBar.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("connectionFlashBar");
            throw null;
        }
    }

    /**
     * Builds and shows the red top Flashbar with a warning icon and an empty title; unlike the
     * no-network bar it sets no duration and can be swiped or tapped away.
     */
    private static final void displayErrorSnackbar(BaseActivity this$0, String message) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        Flashbar.Builder builder = new Flashbar.Builder(this$0);
        Flashbar.Gravity gravity = Flashbar.Gravity.TOP;
        builder.gravity(gravity);
        builder.title("");
        Typeface titleTypeface = Typeface.createFromAsset(this$0.getAssets(), "fonts/Arimo-Regular.ttf");
        Intrinsics.checkNotNullExpressionValue(titleTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
        builder.titleTypeface(titleTypeface);
        builder.titleSizeInSp(15.0f);
        builder.message(message);
        Typeface messageTypeface = Typeface.createFromAsset(this$0.getAssets(), "fonts/Arimo-Regular.ttf");
        Intrinsics.checkNotNullExpressionValue(messageTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
        builder.messageTypeface(messageTypeface);
        builder.messageSizeInSp(14.0f);
        builder.backgroundColorRes(R.color.red_translucent_01);
        builder.icon(R.drawable.ic_snackbar_warning);
        builder.showIcon();
        builder.castShadow(true, 5);
        builder.enableSwipeToDismiss();
        FlashAnim.Companion flashAnim = FlashAnim.Companion;
        FlashAnimBarBuilder enterAnim = flashAnim.with(this$0).animateBar();
        enterAnim.duration(250);
        enterAnim.alpha();
        enterAnim.overshoot();
        builder.enterAnimation(enterAnim);
        FlashAnimBarBuilder exitAnim = flashAnim.with(this$0).animateBar();
        exitAnim.duration(100);
        exitAnim.accelerateDecelerate();
        builder.exitAnimation(exitAnim);
        builder.dismissOnTapOutside();
        Flashbar flashbar = builder.build();
        flashbar.show();
    }

    /**
     * Shows the no-network bar only when it is not already on screen, so a repeat call while it is
     * visible does nothing.
     */
    private static final void hideConnectionBar(BaseActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Flashbar connectionFlashBar = this$0.connectionFlashBar;
        if (connectionFlashBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectionFlashBar");
            throw null;
        } else if (!connectionFlashBar.isShown()) {
            Flashbar connectionFlashBar2 = this$0.connectionFlashBar;
            if (connectionFlashBar2 != null) {
                connectionFlashBar2.show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("connectionFlashBar");
                throw null;
            }
        }
    }

    /**
     * Runs IntegrityChecker against the application context and hands its DeviceThreat result to
     * onChecked on the calling thread before returning.
     */
    public final void checkIntegrity(Function1<? super DeviceThreat, Unit> onChecked) {
        Intrinsics.checkNotNullParameter(onChecked, "onChecked");
        IntegrityChecker integrityChecker = IntegrityChecker.INSTANCE;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        onChecked.invoke(integrityChecker.check(applicationContext));
    }

    /**
     * Both keys are sent to the interactor in onResume only when neither is blank; a blank value
     * from either skips that report.
     */
    public abstract String getPrimaryKey();

    public abstract String getSecondaryKey();

    /**
     * Defaults to true; onStop clears the window flag only when this returns true.
     */
    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public abstract void onConnected();

    @Override
    protected void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNull(newBase);
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    /**
     * Ties an RxJava subscription to this activity's lifetime; it is disposed with the rest in
     * onDestroy.
     */
    public final void addDisposable(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.disposables.add(disposable);
    }

    /**
     * The first call resolves the ResultCallback from the container; later calls return that same
     * instance.
     */
    public final ResultCallback getInteractor() {
        return (ResultCallback) this.interactor$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observing on the Android main thread means showHttpError's Toast and activity start run
        // on the UI thread, whichever thread published the event.
        Disposable disposable = HttpErrorEvent.INSTANCE.subscribe().observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpErrorConsumer(this));
        Intrinsics.checkNotNullExpressionValue(disposable, "HttpErrorEvent.subscribe…          }\n            )");
        addDisposable(disposable);
        ViewPump.Companion viewPump = ViewPump.Companion;
        ViewPump.Builder viewPumpBuilder = viewPump.builder();
        // ViewPump.init sets a process-wide configuration, so each activity's onCreate installs it
        // again with the same Arimo default font and fontPath attribute.
        viewPumpBuilder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Arimo-Regular.ttf").setFontAttrId(R.attr.fontPath).build()));
        viewPump.init(viewPumpBuilder.build());
        // Enables both connect and disconnect callbacks on the monitor, but only a connectable
        // callback is registered below.
        MerlinBuilder merlinBuilder = new Merlin.Builder();
        merlinBuilder.withConnectableCallbacks();
        merlinBuilder.withDisconnectableCallbacks();
        Merlin detector = merlinBuilder.build(this);
        Intrinsics.checkNotNullExpressionValue(detector, "Builder()\n            .w….build(this@BaseActivity)");
        this.connectionDetector = detector;
        if (detector != null) {
            // Registered before the bar exists, but Merlin only fires after bind in onResume, by
            // which time the bar below has been built.
            detector.registerConnectable(() -> observeConnectionState(this));
            Flashbar.Builder builder = new Flashbar.Builder(this);
            Flashbar.Gravity gravity = Flashbar.Gravity.TOP;
            builder.gravity(gravity);
            builder.title(" ");
            // The no-network bar hides itself after 3000 ms, or on a tap outside it.
            builder.duration(3000);
            builder.dismissOnTapOutside();
            Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Arimo-Regular.ttf");
            Intrinsics.checkNotNullExpressionValue(titleTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
            builder.titleTypeface(titleTypeface);
            builder.titleSizeInSp(15.0f);
            String string = getString(R.string.no_network_detected);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_network_detected)");
            builder.message(string);
            Typeface messageTypeface = Typeface.createFromAsset(getAssets(), "fonts/Arimo-Regular.ttf");
            Intrinsics.checkNotNullExpressionValue(messageTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
            builder.messageTypeface(messageTypeface);
            builder.messageSizeInSp(14.0f);
            builder.backgroundColorRes(R.color.red_translucent_01);
            builder.castShadow(true, 5);
            FlashAnim.Companion flashAnim = FlashAnim.Companion;
            FlashAnimBarBuilder enterAnim = flashAnim.with(this).animateBar();
            enterAnim.duration(250);
            enterAnim.alpha();
            enterAnim.overshoot();
            builder.enterAnimation(enterAnim);
            FlashAnimBarBuilder exitAnim = flashAnim.with(this).animateBar();
            exitAnim.duration(100);
            exitAnim.accelerateDecelerate();
            builder.exitAnimation(exitAnim);
            // Built only; hideConnectionBar is what puts it on screen.
            this.connectionFlashBar = builder.build();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("connectionDetector");
        throw null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the composite cancels the HTTP error subscription and everything from
        // addDisposable, so no callback reaches a destroyed activity.
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    @Override
    protected void onPause() {
        Merlin detector = this.connectionDetector;
        if (detector != null) {
            // Unbinding before super.onPause stops connection callbacks while the screen is in the
            // background; onResume binds again.
            detector.unbind();
            super.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("connectionDetector");
        throw null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Merlin detector = this.connectionDetector;
        if (detector != null) {
            detector.bind();
            // Example: with two non-blank keys, onResult receives (primary, secondary) on every
            // resume; if either is empty or whitespace only, just the monitor is bound. The
            // getters are called again for the report, so they should return the same values each
            // time.
            if (!StringsKt.isBlank(getSecondaryKey()) && !StringsKt.isBlank(getPrimaryKey())) {
                getInteractor().onResult(getPrimaryKey(), getSecondaryKey());
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("connectionDetector");
        throw null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // With the default of true this clears the flag on every stop; a subclass returning false
        // leaves the window flags untouched.
        if (isKeepScreenOn()) {
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE
            getWindow().clearFlags(8192);
        }
        super.onStop();
    }

    // Screens for signed-in members send a guest to Login instead.
    public final void redirectToLogin() {
        LoginActivity.Companion.start(this);
        finish();
    }

    public final void showErrorSnackbar(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // new Handler() uses the calling thread's Looper, so call this from the main thread; the
        // snackbar is built and shown 500 ms later.
        new Handler().postDelayed(() -> displayErrorSnackbar(this, message), 500L);
    }

    public final void hideConnectionBarDelayed() {
        // After 500 ms on the calling thread's Looper, runs hideConnectionBar, which shows the
        // no-network bar if it is not already showing.
        new Handler().postDelayed(() -> hideConnectionBar(this), 500);
    }

    /**
     * Same layout as the error snackbar but blue, and shown at once instead of after 500 ms.
     */
    public final void showInfoSnackbar(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Flashbar.Builder builder = new Flashbar.Builder(this);
        Flashbar.Gravity gravity = Flashbar.Gravity.TOP;
        builder.gravity(gravity);
        builder.title("");
        Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Arimo-Regular.ttf");
        Intrinsics.checkNotNullExpressionValue(titleTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
        builder.titleTypeface(titleTypeface);
        builder.titleSizeInSp(15.0f);
        builder.message(message);
        Typeface messageTypeface = Typeface.createFromAsset(getAssets(), "fonts/Arimo-Regular.ttf");
        Intrinsics.checkNotNullExpressionValue(messageTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
        builder.messageTypeface(messageTypeface);
        builder.messageSizeInSp(14.0f);
        builder.backgroundColorRes(R.color.blue_translucent_01);
        builder.icon(R.drawable.ic_snackbar_warning);
        builder.showIcon();
        builder.castShadow(true, 5);
        builder.enableSwipeToDismiss();
        FlashAnim.Companion flashAnim = FlashAnim.Companion;
        FlashAnimBarBuilder enterAnim = flashAnim.with(this).animateBar();
        enterAnim.duration(250);
        enterAnim.alpha();
        enterAnim.overshoot();
        builder.enterAnimation(enterAnim);
        FlashAnimBarBuilder exitAnim = flashAnim.with(this).animateBar();
        exitAnim.duration(100);
        exitAnim.accelerateDecelerate();
        builder.exitAnimation(exitAnim);
        builder.dismissOnTapOutside();
        Flashbar flashbar = builder.build();
        flashbar.show();
    }

    public final void showToast(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // An empty message shows nothing; 0 is Toast.LENGTH_SHORT.
        if (!Intrinsics.areEqual(message, "")) {
            Toast.makeText(this, message, 0).show();
        }
    }
}
