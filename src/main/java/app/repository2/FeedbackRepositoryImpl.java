/*
 * Sends a feedback form to the remote source as a FeedbackRequest and reduces the reply to a
 * GenericResponse2 with its error code and message. Name, e-mail, type id and text are copied as
 * given; only the mobile number is changed before sending. Errors reach the subscriber unchanged.
 */
package app.repository2;

import io.reactivex.Observable;

import account.remote.FeedbackRemoteSource;
import app.forms.FeedbackForm;
import api.response.GenericResponse2;
import app.profile.api.PayloadApi;

import sg.com.talbera.data.model.request.FeedbackRequest;

public final class FeedbackRepositoryImpl implements PayloadApi {
    private final FeedbackRemoteSource networkFeedbackDataSource;

    public FeedbackRepositoryImpl(FeedbackRemoteSource networkFeedbackDataSource) {
        this.networkFeedbackDataSource = networkFeedbackDataSource;
    }

    @Override
    public Observable<GenericResponse2> submitPayload(FeedbackForm form) {
        // String concatenation turns a null mobile into "65null", and a number that already starts
        // with 65 gets the prefix a second time.
        return networkFeedbackDataSource.submitFeedback(
                        new FeedbackRequest(
                                form.getName(),
                                form.getEmail(),
                                // contact number is sent with a "65" prefix
                                "65" + form.getMobile(),
                                form.getTypeId(),
                                form.getFeedback()))
                .map(it -> new GenericResponse2(it.getErrorCode(), it.getMessage()))
                .onErrorResumeNext((Throwable error) -> Observable.error(error));
    }
}
