package sg.com.talbera.android.base;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;

import com.andrognito.flashbar.anim.FlashAnimBarBuilder;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import sg.com.talbera.android.R;
import sg.com.talbera.android.base.lifecycle.MvpFragment;
import com.andrognito.flashbar.Flashbar;
import com.andrognito.flashbar.anim.FlashAnim;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

/**
 * Shows flash bars at the top of the screen. On resume, it also passes a key/value pair from the
 * subclass to the injected cache.
 */
public abstract class SnackbarFragment<VS, VIEW extends MvpView, PRESENTER extends MviPresenter<VIEW, VS>> extends MvpFragment<VIEW, PRESENTER> {

    private Flashbar expiringFlashBar;

    /**
     * This is filled on the first getCache() call, not in the constructor, so the dependency
     * lookup happens only once it is needed.
     */
    private final Lazy cache;

    public SnackbarFragment() {
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // LazyKt.lazy defaults to synchronized mode, so CacheInitializer.invoke runs at most once
        // per fragment. The name is empty and the scope is null.
        cache = LazyKt.lazy(new CacheInitializer(this, "", null, parameters));
    }

    public final r.a.a.b.a getCache() {
        return (r.a.a.b.a) cache.getValue();
    }

    public abstract String getCacheValue();

    public abstract String getCacheKey();

    // Red bar at the top with the warning icon.
    public final void showWarning(String message) {
        Activity activity = getActivity();
        // Each show method does nothing while the fragment has no activity.
        if (activity != null) {
            Flashbar.Builder builder = new Flashbar.Builder(activity);
            builder.y0(Flashbar.Gravity.TOP);
            builder.F0("");
            // The title and the message both use the same asset font.
            Typeface titleTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.H0(titleTypeface);
            builder.G0(15.0f);
            builder.A0(message);
            Typeface messageTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.C0(messageTypeface);
            builder.B0(14.0f);
            builder.a(R.color.red_translucent_01);
            builder.z0(R.drawable.ic_snackbar_warning);
            Flashbar.Builder.E0(builder, 0.0f, null, 3, null);
            builder.c(true, 5);
            builder.g();
            FlashAnim.Companion animations = FlashAnim.Companion;
            FlashAnimBarBuilder enterAnim = animations.a(activity).a();
            enterAnim.o(250);
            enterAnim.m();
            enterAnim.t();
            builder.h(enterAnim);
            FlashAnimBarBuilder exitAnim = animations.a(activity).a();
            exitAnim.o(100);
            exitAnim.l();
            builder.i(exitAnim);
            builder.e();
            builder.b().g();
        }
    }

    // Blue bar at the top with the password icon; kept so it can be dismissed later.
    public final void showPasswordNotice(String message) {
        Activity activity = getActivity();
        if (activity != null) {
            Flashbar.Builder builder = new Flashbar.Builder(activity);
            builder.y0(Flashbar.Gravity.TOP);
            builder.F0("");
            Typeface titleTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.H0(titleTypeface);
            builder.G0(15.0f);
            // Only this variant calls f(5000) and skips g().
            builder.f(5000);
            builder.A0(message);
            Typeface messageTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.C0(messageTypeface);
            builder.B0(14.0f);
            builder.a(R.color.blue_translucent_01);
            builder.z0(R.drawable.ic_snackbar_password);
            Flashbar.Builder.E0(builder, 0.0f, null, 3, null);
            builder.c(true, 5);
            builder.e();
            FlashAnim.Companion animations = FlashAnim.Companion;
            FlashAnimBarBuilder enterAnim = animations.a(activity).a();
            enterAnim.o(250);
            enterAnim.m();
            enterAnim.t();
            builder.h(enterAnim);
            FlashAnimBarBuilder exitAnim = animations.a(activity).a();
            exitAnim.o(100);
            exitAnim.l();
            builder.i(exitAnim);
            // This replaces the earlier reference, so dismissFlashBar only ever acts on the newest
            // password notice.
            this.expiringFlashBar = builder.b();
            this.expiringFlashBar.g();
        }
    }

    // Blue bar at the top with the warning icon.
    public final void showNotice(String message) {
        Activity activity = getActivity();
        if (activity != null) {
            Flashbar.Builder builder = new Flashbar.Builder(activity);
            builder.y0(Flashbar.Gravity.TOP);
            builder.F0("");
            Typeface titleTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.H0(titleTypeface);
            builder.G0(15.0f);
            builder.A0(message);
            Typeface messageTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.C0(messageTypeface);
            builder.B0(14.0f);
            builder.a(R.color.blue_translucent_01);
            builder.z0(R.drawable.ic_snackbar_warning);
            Flashbar.Builder.E0(builder, 0.0f, null, 3, null);
            builder.c(true, 5);
            builder.g();
            FlashAnim.Companion animations = FlashAnim.Companion;
            FlashAnimBarBuilder enterAnim = animations.a(activity).a();
            enterAnim.o(250);
            enterAnim.m();
            enterAnim.t();
            builder.h(enterAnim);
            FlashAnimBarBuilder exitAnim = animations.a(activity).a();
            exitAnim.o(100);
            exitAnim.l();
            builder.i(exitAnim);
            builder.e();
            builder.b().g();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = getActivity();
        if (activity != null) {
            // This placeholder bar, built from an unconfigured builder, gives dismissFlashBar a
            // target before any password notice is shown. If there is no activity here, the field
            // stays null until showPasswordNotice runs.
            this.expiringFlashBar = new Flashbar.Builder(activity).b();
        }
    }

    public void onResume() {
        super.onResume();
        // Passes key and value on only when both have content.
        if (!StringsKt.isBlank(getCacheValue()) && !StringsKt.isBlank(getCacheKey())) {
            // super.onResume has already forwarded to the delegate, so the cache write happens
            // after that. isBlank also rejects whitespace-only strings. Both getters are called
            // again here, so they must return the same values as in the check.
            getCache().a(getCacheKey(), getCacheValue());
        }
    }

    /**
     * This dereferences expiringFlashBar directly, so it needs onCreate or showPasswordNotice to
     * have set the field first.
     */
    public final void dismissFlashBar() {
        Flashbar flashBar = this.expiringFlashBar;
        if (flashBar.f()) {
            flashBar.c();
        }
    }
}
