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
    protected void e() {
        Observable profileIntent = g(EditProfileView::getProfileIntent)
                .n(ignored -> interactor.getProfile());
        // The same view intent loads the nationality, country and country code lists
        Observable nationalityList = g(EditProfileView::getNationalityListIntent)
                .n(ignored -> interactor.getNationalityList());
        // Each of these three lambdas drops its argument, so the String sent by the view does not
        // pick a list.
        Observable countryList = g(EditProfileView::getNationalityListIntent)
                .n(ignored -> interactor.getCountryList());
        Observable countryCodeList = g(EditProfileView::getNationalityListIntent)
                .n(ignored -> interactor.getCountryCodeList());
        Observable updateIntent = g(EditProfileView::updateIntent)
                .n(form -> interactor.update(form));

        // countryCodeList is listed before countryList here, the reverse of the order they are
        // declared above.
        i(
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
