package sg.com.talbera.android.feature.contactUs;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.state.ListState;
import app.usecase.FeedbackInteractor;

public final class ContactUsPresenter extends MviBasePresenter<ContactUsView, ListState> {
    private final FeedbackInteractor interactor;

    public ContactUsPresenter(FeedbackInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // The String the view sends is dropped, so any value reaches getTypes() the same way.
        Observable typesIntent = g(ContactUsView::getTypesIntent)
                .n(ignored -> interactor.getTypes());
        Observable submitIntent = g(ContactUsView::submitIntent)
                .n(form -> interactor.submit(form));
        // Loading the types and submitting a form both end in the same render(ListState).
        i(Observable.mergeArray(typesIntent, submitIntent), ContactUsView::render);
    }
}
