package app.profile.api;

import app.model.MyVoucherDetail;
import api.response.MyWalletResponse2;
import i.b.e_2;

/**
 * Both methods take an id and a key.
 */
public interface TicketApi {
	e_2<MyWalletResponse2> getSummary(String id, String key);

	e_2<MyVoucherDetail> getTicket(String id, String key);
}
