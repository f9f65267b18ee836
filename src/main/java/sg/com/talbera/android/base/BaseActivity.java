package sg.com.talbera.android.base;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.novoda.merlin.s_2;
import com.novoda.merlin.t;

import i.a.a.a.g_2;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import k.a0;
import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.r_2;
import k.i_2;
import k.j_2;
import k.p0.k_2;

import p.b.b.d.d;

import app.domain.ResultCallback;
import app.network.auth.HttpErrorEvent;
import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.DeviceThreat;
import sg.com.talbera.android.apple.IntegrityChecker;
import sg.com.talbera.android.base.lifecycle.MvpActivity;

/**
 * Subclasses supply the two keys used in onResume and the onConnected action that runs after a
 * passing integrity check.
 */
public abstract class BaseActivity<VS, VIEW extends g.g.a.h.b, PRESENTER extends g.g.a.g.d<VIEW, VS>>
        extends MvpActivity<VIEW, PRESENTER> {

    /**
     * Collects subscriptions added through addDisposable so that onDestroy can release them
     * together.
     */
    private final i.b.o.a disposables = new i.b.o.a();

    private final i_2 interactor$delegate;
    /**
     * Assigned in onCreate. onPause and onResume read it, so they depend on onCreate having
     * reached that assignment.
     */
    private s_2 connectionDetector;

    /**
     * Built at the end of onCreate. It is read by the connection callback and by
     * hideConnectionBar.
     */
    private g.b.a.b connectionFlashBar;

    private final boolean keepScreenOn;

    public BaseActivity() {
        k.i0.c.a<p.b.b.e.a> parameters = p.b.b.e.b.a();
        // The ResultCallback is resolved only on the first getInteractor call, not at construction
        // time.
        interactor$delegate = j_2.b(new InteractorInitializer(this, "", null, parameters));
        // Always true here. Subclasses can override isKeepScreenOn to stop onStop from clearing
        // the window flag.
        keepScreenOn = true;
    }

    // Lazily resolves the interactor from the dependency container.
    public static final class InteractorInitializer extends k.i0.d.s_2 implements k.i0.c.a {
        final ComponentCallbacks callbacks;
        final String name;
        final p.b.b.h.b qualifier;
        final k.i0.c.a parameters;

        public InteractorInitializer(ComponentCallbacks callbacks, String name, p.b.b.h.b qualifier, k.i0.c.a parameters) {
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
            p.b.b.h.b qualifier = this.qualifier;
            k.i0.c.a parameters = this.parameters;
            // The lookup key is the type ResultCallback together with the stored name, qualifier
            // and parameters.
            return p.b.a.a.a.a.a(callbacks).a().n(new d(name, g0.b(ResultCallback.class), qualifier, parameters));
        }
    }

    private final void showHttpError(HttpErrorEvent.AuthEvent data) {
        getClass().getSimpleName();
        data.getErrorType();
        throw null;
    }

    public static void dispatchHttpError(BaseActivity this$0, HttpErrorEvent.AuthEvent data) {
        handleHttpErrorEvent(this$0, data);
        throw null;
    }

    private static final void handleHttpErrorEvent(BaseActivity this$0, HttpErrorEvent.AuthEvent data) {
        r_2.e(this$0, "this$0");
        r_2.d(data, "it");
        this$0.showHttpError(data);
        throw null;
    }

    /**
     * Runs from the connection callback registered in onCreate. onConnected fires only for
     * DeviceThreat.GOOD, but connectionFlashBar.c() runs whatever the result is.
     */
    private static final void observeConnectionState(BaseActivity this$0) {
        r_2.e(this$0, "this$0");
        this$0.checkIntegrity(integrityStatus -> {
            r_2.e(integrityStatus, "integrityStatus");
            if (integrityStatus == DeviceThreat.GOOD) {
                this$0.onConnected();
            }
            return a0.a;
        });
        g.b.a.b connectionFlashBar = this$0.connectionFlashBar;
        if (connectionFlashBar != null) {
            connectionFlashBar.c();
        } else {
            r_2.u("connectionFlashBar");
            throw null;
        }
    }

    /**
     * Posted by showErrorSnackbar. It uses a red tint and a warning icon and builds a new bar on
     * every call.
     */
    private static final void displayErrorSnackbar(BaseActivity this$0, String message) {
        r_2.e(this$0, "this$0");
        r_2.e(message, "$message");
        g.b.a.b.a builder = new g.b.a.b.a(this$0);
        g.b.a.b.c gravity = g.b.a.b.c.TOP;
        builder.y0(gravity);
        builder.F0("");
        // fonts/Arimo-Regular.ttf must exist in assets, because createFromAsset throws when the
        // asset is missing.
        Typeface titleTypeface = Typeface.createFromAsset(this$0.getAssets(), "fonts/Arimo-Regular.ttf");
        r_2.d(titleTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
        builder.H0(titleTypeface);
        builder.G0(15.0f);
        builder.A0(message);
        Typeface messageTypeface = Typeface.createFromAsset(this$0.getAssets(), "fonts/Arimo-Regular.ttf");
        r_2.d(messageTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
        builder.C0(messageTypeface);
        builder.B0(14.0f);
        builder.a(R.color.red_translucent_01);
        builder.z0(R.drawable.ic_snackbar_warning);
        g.b.a.b.a.E0(builder, 0.0f, null, 3, null);
        builder.c(true, 5);
        builder.g();
        g.b.a.p.b.a flashAnim = g.b.a.p.b.b;
        g.b.a.p.c enterAnim = flashAnim.a(this$0).a();
        enterAnim.o(250);
        enterAnim.m();
        enterAnim.t();
        builder.h(enterAnim);
        g.b.a.p.c exitAnim = flashAnim.a(this$0).a();
        exitAnim.o(100);
        exitAnim.l();
        builder.i(exitAnim);
        builder.e();
        g.b.a.b flashbar = builder.b();
        flashbar.g();
    }

    /**
     * Posted by hideConnectionBarDelayed. The bar must already have been built in onCreate.
     */
    private static final void hideConnectionBar(BaseActivity this$0) {
        r_2.e(this$0, "this$0");
        g.b.a.b connectionFlashBar = this$0.connectionFlashBar;
        if (connectionFlashBar == null) {
            r_2.u("connectionFlashBar");
            throw null;
        } else if (!connectionFlashBar.f()) {
            g.b.a.b connectionFlashBar2 = this$0.connectionFlashBar;
            if (connectionFlashBar2 != null) {
                connectionFlashBar2.g();
            } else {
                r_2.u("connectionFlashBar");
                throw null;
            }
        }
    }

    /**
     * Runs synchronously, so onChecked is invoked on the caller's thread before this method
     * returns. The check uses the application context, not the activity.
     */
    public final void checkIntegrity(l_2<? super DeviceThreat, a0> onChecked) {
        r_2.e(onChecked, "onChecked");
        IntegrityChecker integrityChecker = IntegrityChecker.INSTANCE;
        Context applicationContext = getApplicationContext();
        r_2.d(applicationContext, "applicationContext");
        onChecked.invoke(integrityChecker.check(applicationContext));
    }

    public abstract String getPrimaryKey();

    public abstract String getSecondaryKey();

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public abstract void onConnected();

    @Override
    protected void attachBaseContext(Context newBase) {
        r_2.c(newBase);
        // attachBaseContext runs before onCreate, so views this activity inflates go through the
        // wrapped context.
        super.attachBaseContext(g_2.c.a(newBase));
    }

    public final void addDisposable(i.b.o.b disposable) {
        r_2.e(disposable, "disposable");
        this.disposables.b(disposable);
    }

    public final ResultCallback getInteractor() {
        return (ResultCallback) this.interactor$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events are observed on i.b.n.b.a.a(), and the subscription is kept in disposables until
        // onDestroy.
        i.b.o.b disposable = HttpErrorEvent.INSTANCE.subscribe().y(i.b.n.b.a.a()).F(new HttpErrorConsumer(this));
        r_2.d(disposable, "HttpErrorEvent.subscribe…          }\n            )");
        addDisposable(disposable);
        i.a.a.a.f_2.c viewPump = i.a.a.a.f_2.h;
        i.a.a.a.f_2.a viewPumpBuilder = viewPump.a();
        // Views get Arimo-Regular by default. The R.attr.fontPath attribute lets a view name a
        // different font.
        viewPumpBuilder.a(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Arimo-Regular.ttf").setFontAttrId(R.attr.fontPath).build()));
        viewPump.c(viewPumpBuilder.b());
        t merlinBuilder = new s_2.a();
        merlinBuilder.b();
        merlinBuilder.c();
        s_2 detector = merlinBuilder.a(this);
        r_2.d(detector, "Builder()\n            .w….build(this@BaseActivity)");
        this.connectionDetector = detector;
        if (detector != null) {
            // Registered before connectionFlashBar is assigned below, so the callback must not
            // fire before onCreate finishes.
            detector.b(() -> observeConnectionState(this));
            g.b.a.b.a builder = new g.b.a.b.a(this);
            g.b.a.b.c gravity = g.b.a.b.c.TOP;
            builder.y0(gravity);
            builder.F0(" ");
            builder.f(3000);
            builder.e();
            Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Arimo-Regular.ttf");
            r_2.d(titleTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
            builder.H0(titleTypeface);
            builder.G0(15.0f);
            // Unlike the snackbars, this bar uses a single-space title and the no_network_detected
            // message.
            String string = getString(R.string.no_network_detected);
            r_2.d(string, "getString(R.string.no_network_detected)");
            builder.A0(string);
            Typeface messageTypeface = Typeface.createFromAsset(getAssets(), "fonts/Arimo-Regular.ttf");
            r_2.d(messageTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
            builder.C0(messageTypeface);
            builder.B0(14.0f);
            builder.a(R.color.red_translucent_01);
            builder.c(true, 5);
            g.b.a.p.b.a flashAnim = g.b.a.p.b.b;
            g.b.a.p.c enterAnim = flashAnim.a(this).a();
            enterAnim.o(250);
            enterAnim.m();
            enterAnim.t();
            builder.h(enterAnim);
            g.b.a.p.c exitAnim = flashAnim.a(this).a();
            exitAnim.o(100);
            exitAnim.l();
            builder.i(exitAnim);
            this.connectionFlashBar = builder.b();
            return;
        }
        r_2.u("connectionDetector");
        throw null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!this.disposables.g()) {
            this.disposables.e();
        }
    }

    @Override
    protected void onPause() {
        s_2 detector = this.connectionDetector;
        if (detector != null) {
            // The detector is stopped before super.onPause, which reverses the order used in
            // onResume.
            detector.c();
            super.onPause();
            return;
        }
        r_2.u("connectionDetector");
        throw null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        s_2 detector = this.connectionDetector;
        if (detector != null) {
            detector.a();
            // getInteractor is reached only when k_2.q is false for both keys, so the
            // ResultCallback may never be resolved.
            if (!k_2.q(getSecondaryKey()) && !k_2.q(getPrimaryKey())) {
                // Each key getter is called twice, so implementations should return the same value
                // every time.
                getInteractor().onResult(getPrimaryKey(), getSecondaryKey());
                return;
            }
            return;
        }
        r_2.u("connectionDetector");
        throw null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // With the default of true, the flag is cleared on every stop.
        if (isKeepScreenOn()) {
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE
            getWindow().clearFlags(8192);
        }
        super.onStop();
    }

    public final void showErrorSnackbar(String message) {
        r_2.e(message, "message");
        // new Handler() binds to the calling thread's Looper, so callers need a Looper thread. The
        // snackbar appears after 500 ms.
        new Handler().postDelayed(() -> displayErrorSnackbar(this, message), 500L);
    }

    public final void hideConnectionBarDelayed() {
        new Handler().postDelayed(() -> hideConnectionBar(this), 500);
    }

    /**
     * Shown immediately, unlike showErrorSnackbar. It differs from the error bar only in its blue
     * tint.
     */
    public final void showInfoSnackbar(String message) {
        r_2.e(message, "message");
        g.b.a.b.a builder = new g.b.a.b.a(this);
        g.b.a.b.c gravity = g.b.a.b.c.TOP;
        builder.y0(gravity);
        builder.F0("");
        Typeface titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Arimo-Regular.ttf");
        r_2.d(titleTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
        builder.H0(titleTypeface);
        builder.G0(15.0f);
        builder.A0(message);
        Typeface messageTypeface = Typeface.createFromAsset(getAssets(), "fonts/Arimo-Regular.ttf");
        r_2.d(messageTypeface, "createFromAsset(assets, \"fonts/Arimo-Regular.ttf\")");
        builder.C0(messageTypeface);
        builder.B0(14.0f);
        builder.a(R.color.blue_translucent_01);
        builder.z0(R.drawable.ic_snackbar_warning);
        g.b.a.b.a.E0(builder, 0.0f, null, 3, null);
        builder.c(true, 5);
        builder.g();
        g.b.a.p.b.a flashAnim = g.b.a.p.b.b;
        g.b.a.p.c enterAnim = flashAnim.a(this).a();
        enterAnim.o(250);
        enterAnim.m();
        enterAnim.t();
        builder.h(enterAnim);
        g.b.a.p.c exitAnim = flashAnim.a(this).a();
        exitAnim.o(100);
        exitAnim.l();
        builder.i(exitAnim);
        builder.e();
        g.b.a.b flashbar = builder.b();
        flashbar.g();
    }

    public final void showToast(String message) {
        r_2.e(message, "message");
        // An empty message shows nothing. The value 0 is Toast.LENGTH_SHORT.
        if (!r_2.a(message, "")) {
            Toast.makeText(this, message, 0).show();
        }
    }
}
