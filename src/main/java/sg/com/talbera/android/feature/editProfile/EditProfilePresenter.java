/*
 * Loads the user's profile, three stored lists and profile updates through one use case, and
 * renders every resulting SelectionState. Five streams are built from three view intents and
 * merged, so states arrive in the order the calls finish rather than the order listed.
 */
package sg.com.talbera.android.feature.editProfile;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.state.SelectionState;
import app.usecase.EditProfileUseCase;

public final class EditProfilePresenter extends MviBasePresenter<EditProfileView, SelectionState> {
    private final EditProfileUseCase interactor;

    public EditProfilePresenter(EditProfileUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // The emitted string is ignored; each emission re-fetches the profile.
        Observable profileIntent = intent(EditProfileView::getProfileIntent)
                .flatMap(ignored -> interactor.fetchUserProfile());
        // The same view intent loads the nationality, country and country code lists
        Observable nationalityList = intent(EditProfileView::getNationalityListIntent)
                .flatMap(ignored -> interactor.loadStoredSettings());
        // Each intent(...) call subscribes separately to getNationalityListIntent, so an emission
        // seen by all three subscriptions starts all three loads.
        Observable countryList = intent(EditProfileView::getNationalityListIntent)
                .flatMap(ignored -> interactor.loadStoredAddress());
        Observable countryCodeList = intent(EditProfileView::getNationalityListIntent)
                .flatMap(ignored -> interactor.loadStoredProfile());
        Observable updateIntent = intent(EditProfileView::updateIntent)
                .flatMap(form -> interactor.updateProfile(form));

        // Listing order in mergeArray does not fix delivery order, because each flatMap emits its
        // results as soon as its call produces them.
        subscribeViewState(
                Observable.mergeArray(
                        profileIntent,
                        nationalityList,
                        countryCodeList,
                        countryList,
                        updateIntent
                ), EditProfileView::render
        );
    }
}
