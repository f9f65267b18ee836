package sg.com.talbera.android.feature.onBoardMigrateUser;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.CheckIpcDobForm;
import app.state.FormState;

/**
 * What the migrate-user screen offers its presenter: forms in, FormState out.
 */
public interface MigrateUserView extends MvpView {

    /**
     * render the view state provided by the presenter
     */
    void render(FormState viewState);

    /**
     * a stream of the submitted forms
     */
    Observable<CheckIpcDobForm> dobSubmissions();
}
