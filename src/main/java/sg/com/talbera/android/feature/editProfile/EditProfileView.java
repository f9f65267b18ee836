package sg.com.talbera.android.feature.editProfile;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.UserForm;
import app.state.SelectionState;

/**
 * getNationalityListIntent feeds three loads in the presenter: nationality, country and country
 * code lists.
 */
public interface EditProfileView extends b {
    e_2<String> getProfileIntent();

    e_2<String> getNationalityListIntent();

    e_2<UserForm> updateIntent();

    void render(SelectionState selectionState);
}
