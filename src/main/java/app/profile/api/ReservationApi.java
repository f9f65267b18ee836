/*
 * getReservation and updateReservation yield TransactionHistoryResponse2, while getSchedule and
 * listSchedules yield PurchaseHistoryResponse2. updateReservation and listSchedules each take an
 * extra int.
 */
package app.profile.api;

import api.response.PurchaseHistoryResponse2;
import api.response.TransactionHistoryResponse2;
import io.reactivex.Observable;

public interface ReservationApi {
	Observable<TransactionHistoryResponse2> getReservation(String id, String key);

	Observable<TransactionHistoryResponse2> updateReservation(String id, String key, int i);

	Observable<PurchaseHistoryResponse2> getSchedule(String id);

	Observable<PurchaseHistoryResponse2> listSchedules(String id, int i);
}
