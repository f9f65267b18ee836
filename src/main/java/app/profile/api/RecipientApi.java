/*
 * listRecipients returns Notification lists for an id, shaped by a PageForm. updateRecipients
 * sends a list of the same type back for that id.
 */
package app.profile.api;

import java.util.List;

import app.model.Notification;
import app.forms.PageForm;
import api.response.GenericResponse2;
import io.reactivex.Observable;

public interface RecipientApi {
	Observable<GenericResponse2> addRecipient(String id, String key);

	Observable<GenericResponse2> updateRecipients(String id, List<Notification> notifications);

	Observable<Boolean> isRecipientValid(String id);

	Observable<List<Notification>> listRecipients(String id, PageForm pageForm);
}
