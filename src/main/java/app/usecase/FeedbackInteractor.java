/*
 * Wraps a country list fetch and a form submit as ListState streams. Both emit Loading first, map
 * the API result, append Empty once the API call completes, and turn an error into Failure. Both
 * do their work on the background scheduler and deliver on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import app.forms.FeedbackForm;
import app.profile.api.CountryApi;
import app.profile.api.PayloadApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.ListState;

public final class FeedbackInteractor {

    private final CountryApi contactUsTypeRepository;
    private final PayloadApi feedbackRepository;

    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public FeedbackInteractor(CountryApi contactUsTypeRepository,
                              PayloadApi feedbackRepository,
                              MainScheduler mainThread,
                              BackgroundScheduler backgroundThread) {
        this.contactUsTypeRepository = contactUsTypeRepository;
        this.feedbackRepository = feedbackRepository;

        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    /**
     * The order is Loading, one Loaded for each emitted list, then Empty. Empty follows even a
     * successful load, and an error replaces it with Failure.
     */
    public final Observable<ListState> loadContactUsTypes() {
        return Observable.concat(
                contactUsTypeRepository.listCountries().map(ListState.Loaded::new),
                Observable.just(ListState.Empty.INSTANCE)
        )
                .cast(ListState.class)
                .onErrorReturn(ListState.Failure::new)
                .startWith(ListState.Loading.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }

    /**
     * Emits Loading, then a Notice for each submit response, then Empty.
     */
    public final Observable<ListState> submitFeedback(FeedbackForm form) {
        return Observable.concat(
                feedbackRepository.submitPayload(form).map(it -> {
                    String message = it.getErrorMessage();
                    // A null server message becomes an empty Notice rather than being dropped.
                    return (ListState) new ListState.Notice(message != null ? message : "");
                }),
                Observable.just(ListState.Empty.INSTANCE)
        )
                .cast(ListState.class)
                .onErrorReturn(ListState.Failure::new)
                .startWith(ListState.Loading.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }
}
