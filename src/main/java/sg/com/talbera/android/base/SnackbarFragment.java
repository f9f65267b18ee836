/*
 * Base MVI fragment that adds top-anchored Flashbar messages in three styles and, on each resume,
 * hands a subclass-supplied key/value pair to a ResultCallback resolved through Koin. The callback
 * is resolved on the first getCache call and reused after that. Only the password notice is kept
 * in expiringFlashBar, so dismissFlashBar can hide it. onCreate seeds that field with an unshown
 * bar, so the field is filled before dismissFlashBar reads it.
 */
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

import app.domain.ResultCallback;
import sg.com.talbera.android.R;
import sg.com.talbera.android.base.lifecycle.MvpFragment;
import com.andrognito.flashbar.Flashbar;
import com.andrognito.flashbar.anim.FlashAnim;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

public abstract class SnackbarFragment<VS, VIEW extends MvpView, PRESENTER extends MviPresenter<VIEW, VS>> extends MvpFragment<VIEW, PRESENTER> {

    /**
     * Holds either the unshown placeholder from onCreate or the most recent bar from
     * showPasswordNotice; dismissFlashBar reads it.
     */
    private Flashbar expiringFlashBar;

    /**
     * Lazy wrapper around CacheInitializer; the Koin lookup runs on the first getValue, and later
     * calls return that same instance.
     */
    private final Lazy cache;

    public SnackbarFragment() {
        // Empty parameter definition, so the resolved ResultCallback receives no injection
        // parameters.
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // The fragment itself supplies the Koin context as ComponentCallbacks; an empty qualifier
        // name and a null scope pass straight into the InstanceRequest.
        cache = LazyKt.lazy(new CacheInitializer(this, "", null, parameters));
    }

    public final ResultCallback getCache() {
        return (ResultCallback) cache.getValue();
    }

    /**
     * Subclasses supply both strings; onResume forwards them only when neither is blank.
     */
    public abstract String getCacheValue();

    public abstract String getCacheKey();

    // Red bar at the top with the warning icon.
    public final void showWarning(String message) {
        // getActivity returns null when the fragment is not attached, and then no bar is shown.
        Activity activity = getActivity();
        if (activity != null) {
            Flashbar.Builder builder = new Flashbar.Builder(activity);
            builder.gravity(Flashbar.Gravity.TOP);
            // Empty title, so only the message carries text.
            builder.title("");
            // The font is loaded from assets on every call, once for the title and once for the
            // message.
            Typeface titleTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.titleTypeface(titleTypeface);
            builder.titleSizeInSp(15.0f);
            builder.message(message);
            Typeface messageTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.messageTypeface(messageTypeface);
            builder.messageSizeInSp(14.0f);
            builder.backgroundColorRes(R.color.red_translucent_01);
            builder.icon(R.drawable.ic_snackbar_warning);
            builder.showIcon();
            // Shadow enabled with elevation 5.
            builder.castShadow(true, 5);
            builder.enableSwipeToDismiss();
            FlashAnim.Companion animations = FlashAnim.Companion;
            FlashAnimBarBuilder enterAnim = animations.with(activity).animateBar();
            // Enter uses a 250 ms fade with overshoot, and exit uses a 100 ms
            // accelerate-decelerate; the other two bars repeat these values.
            enterAnim.duration(250);
            enterAnim.alpha();
            enterAnim.overshoot();
            builder.enterAnimation(enterAnim);
            FlashAnimBarBuilder exitAnim = animations.with(activity).animateBar();
            exitAnim.duration(100);
            exitAnim.accelerateDecelerate();
            builder.exitAnimation(exitAnim);
            builder.dismissOnTapOutside();
            // Not stored, so dismissFlashBar cannot reach this bar.
            builder.build().show();
        }
    }

    // Blue bar at the top with the password icon; kept so it can be dismissed later.
    public final void showPasswordNotice(String message) {
        Activity activity = getActivity();
        if (activity != null) {
            Flashbar.Builder builder = new Flashbar.Builder(activity);
            builder.gravity(Flashbar.Gravity.TOP);
            builder.title("");
            Typeface titleTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.titleTypeface(titleTypeface);
            builder.titleSizeInSp(15.0f);
            // Only this variant sets a 5000 ms duration, and only this one leaves out
            // swipe-to-dismiss.
            builder.duration(5000);
            builder.message(message);
            Typeface messageTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.messageTypeface(messageTypeface);
            builder.messageSizeInSp(14.0f);
            builder.backgroundColorRes(R.color.blue_translucent_01);
            builder.icon(R.drawable.ic_snackbar_password);
            builder.showIcon();
            builder.castShadow(true, 5);
            builder.dismissOnTapOutside();
            FlashAnim.Companion animations = FlashAnim.Companion;
            FlashAnimBarBuilder enterAnim = animations.with(activity).animateBar();
            enterAnim.duration(250);
            enterAnim.alpha();
            enterAnim.overshoot();
            builder.enterAnimation(enterAnim);
            FlashAnimBarBuilder exitAnim = animations.with(activity).animateBar();
            exitAnim.duration(100);
            exitAnim.accelerateDecelerate();
            builder.exitAnimation(exitAnim);
            // Replaces the previous reference, so an earlier password bar that is still visible
            // can no longer be reached through dismissFlashBar.
            this.expiringFlashBar = builder.build();
            this.expiringFlashBar.show();
        }
    }

    // Blue bar at the top with the warning icon.
    public final void showNotice(String message) {
        Activity activity = getActivity();
        if (activity != null) {
            Flashbar.Builder builder = new Flashbar.Builder(activity);
            builder.gravity(Flashbar.Gravity.TOP);
            builder.title("");
            Typeface titleTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.titleTypeface(titleTypeface);
            builder.titleSizeInSp(15.0f);
            builder.message(message);
            Typeface messageTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arimo-Regular.ttf");
            builder.messageTypeface(messageTypeface);
            builder.messageSizeInSp(14.0f);
            builder.backgroundColorRes(R.color.blue_translucent_01);
            // Differs from showWarning only in its blue background.
            builder.icon(R.drawable.ic_snackbar_warning);
            builder.showIcon();
            builder.castShadow(true, 5);
            builder.enableSwipeToDismiss();
            FlashAnim.Companion animations = FlashAnim.Companion;
            FlashAnimBarBuilder enterAnim = animations.with(activity).animateBar();
            enterAnim.duration(250);
            enterAnim.alpha();
            enterAnim.overshoot();
            builder.enterAnimation(enterAnim);
            FlashAnimBarBuilder exitAnim = animations.with(activity).animateBar();
            exitAnim.duration(100);
            exitAnim.accelerateDecelerate();
            builder.exitAnimation(exitAnim);
            builder.dismissOnTapOutside();
            builder.build().show();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = getActivity();
        if (activity != null) {
            // Built but never shown, so isShown stays false until showPasswordNotice replaces it.
            this.expiringFlashBar = new Flashbar.Builder(activity).build();
        }
    }

    public void onResume() {
        // super runs first, so the MVI delegate resumes before the callback is fed.
        super.onResume();
        // Passes key and value on only when both have content.
        if (!StringsKt.isBlank(getCacheValue()) && !StringsKt.isBlank(getCacheKey())) {
            // The getters are called again here, for example key "user" with value "" is skipped,
            // while key "user" with value "x" calls onResult("user", "x").
            getCache().onResult(getCacheKey(), getCacheValue());
        }
    }

    public final void dismissFlashBar() {
        Flashbar flashBar = this.expiringFlashBar;
        // Dismisses only a bar that is currently visible; the placeholder is left alone.
        if (flashBar.isShown()) {
            flashBar.dismiss();
        }
    }
}
