package sg.com.talbera.android.scheduler;

import i.b.h_2;

import k.i0.d.r_2;

import app.domain.scheduler.MainScheduler;

public final class MainThreadScheduler implements MainScheduler {
    @Override
    public h_2 getScheduler() {
        // Asks i.b.n.b.a.a() on every call, labelled mainThread() below, and caches nothing.
        h_2 a = i.b.n.b.a.a();
        r_2.d(a, "mainThread()");
        return a;
    }
}
