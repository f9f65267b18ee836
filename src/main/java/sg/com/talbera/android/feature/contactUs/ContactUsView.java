package sg.com.talbera.android.feature.contactUs;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.FeedbackForm;
import app.state.ListState;

/**
 * getTypesIntent carries a String the presenter never reads; only submitIntent carries data.
 */
public interface ContactUsView extends b {
    e_2<String> getTypesIntent();

    e_2<FeedbackForm> submitIntent();

    void render(ListState state);
}
