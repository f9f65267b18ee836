/*
 * Contract for the profile editor: it emits profile-load, list-load and update-form events and
 * renders each SelectionState from the presenter.
 */
package sg.com.talbera.android.feature.editProfile;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.UserForm;
import app.state.SelectionState;

public interface EditProfileView extends MvpView {
    Observable<String> getProfileIntent();

    Observable<String> getNationalityListIntent();

    Observable<UserForm> updateIntent();

    void render(SelectionState selectionState);
}
