package sg.com.talbera.android.feature.faq;

import g.g.a.h.b;

import i.b.e_2;

import app.state.ItemsState;

/**
 * fetchFaqIntent carries a String the presenter never reads.
 */
public interface FaqView extends b {
    e_2<String> fetchFaqIntent();

    void render(ItemsState viewState);
}
