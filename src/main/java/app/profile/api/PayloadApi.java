/*
 * Submits a FeedbackForm and delivers a GenericResponse2 through an Observable.
 */
package app.profile.api;

import app.forms.FeedbackForm;
import api.response.GenericResponse2;
import io.reactivex.Observable;

public interface PayloadApi {
	Observable<GenericResponse2> submitPayload(FeedbackForm form);
}
