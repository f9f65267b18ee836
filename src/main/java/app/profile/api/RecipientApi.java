package app.profile.api;

import java.util.List;

import app.model.Notification;
import app.forms.PageForm;
import api.response.GenericResponse2;
import i.b.e_2;

/**
 * Only listRecipients takes a PageForm; the others take an id, plus a key or a list.
 */
public interface RecipientApi {
	e_2<GenericResponse2> addRecipient(String id, String key);

	e_2<GenericResponse2> updateRecipients(String id, List<Notification> notifications);

	e_2<Boolean> isRecipientValid(String id);

	e_2<List<Notification>> listRecipients(String id, PageForm pageForm);
}
