package sg.com.talbera.android.splash;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import p.b.b.h.b;

import app.domain.ResultCallback;

/**
 * Resolves the ResultCallback instance from the dependency container on first use.
 */
public final class AnalyticsInitializer extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Function0 provider;
    final b parameters;
    final String name;

    /**
     * The fields only capture the lookup arguments. Nothing is resolved until invoke.
     */
    public AnalyticsInitializer(ComponentCallbacks callbacks, String name, b parameters, Function0 provider) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.parameters = parameters;
        this.provider = provider;
    }

    /**
     * Performs the lookup on each call. The lazy wrapper in SplashBannerDialog makes that happen
     * once per dialog.
     */
    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        String name = this.name;
        b parameters = this.parameters;
        Function0 provider = this.provider;
        return p.b.a.a.a.a.a(callbacks).a().n(new p.b.b.d.d(name, Reflection.b(ResultCallback.class), parameters, provider));
    }
}
