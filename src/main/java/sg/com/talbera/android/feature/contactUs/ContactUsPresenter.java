package sg.com.talbera.android.feature.contactUs;

import g.g.a.g.c;

import i.b.e_2;

import app.state.ListState;
import app.usecase.FeedbackInteractor;

public final class ContactUsPresenter extends c<ContactUsView, ListState> {
    private final FeedbackInteractor interactor;

    public ContactUsPresenter(FeedbackInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // The String the view sends is dropped, so any value reaches getTypes() the same way.
        e_2 typesIntent = g(ContactUsView::getTypesIntent)
                .n(ignored -> interactor.getTypes());
        e_2 submitIntent = g(ContactUsView::submitIntent)
                .n(form -> interactor.submit(form));
        // Loading the types and submitting a form both end in the same render(ListState).
        i(e_2.x(typesIntent, submitIntent), ContactUsView::render);
    }
}
