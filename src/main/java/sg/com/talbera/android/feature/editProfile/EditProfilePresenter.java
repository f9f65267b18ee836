package sg.com.talbera.android.feature.editProfile;

import g.g.a.g.c;

import i.b.e_2;

import app.state.SelectionState;
import app.usecase.EditProfileUseCase;

public final class EditProfilePresenter extends c<EditProfileView, SelectionState> {
    private final EditProfileUseCase interactor;

    public EditProfilePresenter(EditProfileUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        e_2 profileIntent = g(EditProfileView::getProfileIntent)
                .n(ignored -> interactor.getProfile());
        // The same view intent loads the nationality, country and country code lists
        e_2 nationalityList = g(EditProfileView::getNationalityListIntent)
                .n(ignored -> interactor.getNationalityList());
        // Each of these three lambdas drops its argument, so the String sent by the view does not
        // pick a list.
        e_2 countryList = g(EditProfileView::getNationalityListIntent)
                .n(ignored -> interactor.getCountryList());
        e_2 countryCodeList = g(EditProfileView::getNationalityListIntent)
                .n(ignored -> interactor.getCountryCodeList());
        e_2 updateIntent = g(EditProfileView::updateIntent)
                .n(form -> interactor.update(form));

        // countryCodeList is listed before countryList here, the reverse of the order they are
        // declared above.
        i(
                e_2.x(
                        profileIntent,
                        nationalityList,
                        countryCodeList,
                        countryList,
                        updateIntent
                ), EditProfileView::render
        );
    }
}
