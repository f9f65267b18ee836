package app.profile.api;

import app.forms.CreditCardForm;
import api.response.CreditCardResponse2;
import api.response.GenericResponse2;
import i.b.e_2;

/**
 * getBadge returns CreditCardResponse2; the other three return GenericResponse2.
 */
public interface OrderApi {
	e_2<GenericResponse2> findOrder(String id);

	e_2<GenericResponse2> updateOrder(String id, String key);

	e_2<CreditCardResponse2> getBadge(String id);

	e_2<GenericResponse2> sortOrders(String id, CreditCardForm form);
}
