package app.profile.api;

import app.forms.FeedbackForm;
import api.response.GenericResponse2;
import i.b.e_2;

/**
 * Takes a FeedbackForm and returns a GenericResponse2.
 */
public interface PayloadApi {
	e_2<GenericResponse2> submitPayload(FeedbackForm form);
}
