/*
 * findOrder and updateOrder yield GenericResponse2, getBadge yields CreditCardResponse2, and
 * sortOrders sends a CreditCardForm with an id.
 */
package app.profile.api;

import app.forms.CreditCardForm;
import api.response.CreditCardResponse2;
import api.response.GenericResponse2;
import io.reactivex.Observable;

public interface OrderApi {
	Observable<GenericResponse2> findOrder(String id);

	Observable<GenericResponse2> updateOrder(String id, String key);

	Observable<CreditCardResponse2> getBadge(String id);

	Observable<GenericResponse2> sortOrders(String id, CreditCardForm form);
}
