/*
 * Implements MainScheduler by returning RxAndroid's main-thread scheduler, so work observed on it
 * runs on Android's UI thread; the result is checked non-null before returning.
 */
package sg.com.talbera.android.scheduler;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

import app.domain.scheduler.MainScheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MainThreadScheduler implements MainScheduler {
    @Override
    public Scheduler getScheduler() {
        Scheduler a = AndroidSchedulers.mainThread();
        Intrinsics.checkNotNullExpressionValue(a, "mainThread()");
        return a;
    }
}
