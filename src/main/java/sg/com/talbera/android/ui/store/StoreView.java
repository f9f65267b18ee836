package sg.com.talbera.android.ui.store;

import g.g.a.h.b;

import i.b.e_2;

import app.state.ListState2;

public interface StoreView extends b {
    /**
     * The presenter ignores the emitted strings, so only the emission itself matters.
     */
    e_2<String> fetchStores();

    void showStores(ListState2 state);
}
