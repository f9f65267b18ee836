/*
 * Both lookups take an id and a key; one yields a wallet response and the other a single
 * MyVoucherDetail.
 */
package app.profile.api;

import app.model.MyVoucherDetail;
import api.response.MyWalletResponse2;
import io.reactivex.Observable;

public interface TicketApi {
	Observable<MyWalletResponse2> getSummary(String id, String key);

	Observable<MyVoucherDetail> getTicket(String id, String key);
}
