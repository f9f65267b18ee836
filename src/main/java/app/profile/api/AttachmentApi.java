/*
 * Every attachment call works on lists of GiftVoucher. uploadAttachment and createNotice send a
 * list with an id and a name, uploadAttachment also adding a group id, and listAttachments returns
 * such a list for an id.
 */
package app.profile.api;

import java.util.List;

import app.model.GiftVoucher;
import api.response.GenericResponse2;
import api.response.GiftVoucherDiscountResponse;
import io.reactivex.Observable;

public interface AttachmentApi {
	Observable<GenericResponse2> uploadAttachment(String id, String name, List<GiftVoucher> attachments, String groupId);

	Observable<GiftVoucherDiscountResponse> createNotice(String id, String name, List<GiftVoucher> attachments);

	Observable<List<GiftVoucher>> listAttachments(String id);
}
