package sg.com.talbera.android.feature.newsletter;

import g.g.a.h.b;

import i.b.e_2;

import app.state.HistoryState;

public interface NewsletterView extends b {
    
    /**
     * Each emission asks for the next page of newsletters.
     */
    e_2<String> loadMoreIntent();
    
    void render(HistoryState state);
    
    /**
     * Each emission reloads the newsletters from the start.
     */
    e_2<String> refreshIntent();
}
