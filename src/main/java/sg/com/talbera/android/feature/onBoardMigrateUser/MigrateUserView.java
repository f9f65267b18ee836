package sg.com.talbera.android.feature.onBoardMigrateUser;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.CheckIpcDobForm;
import app.state.FormState;

/**
 * What the migrate-user screen offers its presenter: forms in, FormState out.
 */
public interface MigrateUserView extends b {

    /**
     * render the view state provided by the presenter
     */
    void render(FormState viewState);

    /**
     * a stream of the submitted forms
     */
    e_2<CheckIpcDobForm> dobSubmissions();
}
