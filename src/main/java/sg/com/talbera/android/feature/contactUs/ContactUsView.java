/*
 * View contract for the contact screen: it emits type-load triggers and feedback forms, and
 * renders each ListState.
 */
package sg.com.talbera.android.feature.contactUs;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.FeedbackForm;
import app.state.ListState;

public interface ContactUsView extends MvpView {
    Observable<String> getTypesIntent();

    Observable<FeedbackForm> submitIntent();

    void render(ListState state);
}
