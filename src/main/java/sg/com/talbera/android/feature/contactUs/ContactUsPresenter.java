/*
 * Binds two view intents, one loading feedback types and one submitting a feedback form, and
 * merges both result streams into one ListState stream rendered by the view.
 */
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
    protected void bindIntents() {
        // The emitted string is discarded; any emission triggers a fresh load.
        Observable typesIntent = intent(ContactUsView::getTypesIntent)
                .flatMap(ignored -> interactor.loadContactUsTypes());
        Observable submitIntent = intent(ContactUsView::submitIntent)
                .flatMap(form -> interactor.submitFeedback(form));
        // Merging means render receives states from both streams in arrival order, mixed together.
        subscribeViewState(Observable.mergeArray(typesIntent, submitIntent), ContactUsView::render);
    }
}
