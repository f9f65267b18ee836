package app.profile.api;

import api.response.PurchaseHistoryResponse2;
import api.response.TransactionHistoryResponse2;
import i.b.e_2;

/**
 * updateReservation and listSchedules take an extra int besides their string arguments.
 */
public interface ReservationApi {
	e_2<TransactionHistoryResponse2> getReservation(String id, String key);

	e_2<TransactionHistoryResponse2> updateReservation(String id, String key, int i);

	e_2<PurchaseHistoryResponse2> getSchedule(String id);

	e_2<PurchaseHistoryResponse2> listSchedules(String id, int i);
}
