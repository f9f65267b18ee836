package app.profile.api;

import java.util.List;

import app.model.GiftVoucher;
import api.response.GenericResponse2;
import api.response.GiftVoucherDiscountResponse;
import i.b.e_2;

/**
 * uploadAttachment takes the same arguments as createNotice plus a groupId.
 */
public interface AttachmentApi {
	e_2<GenericResponse2> uploadAttachment(String id, String name, List<GiftVoucher> attachments, String groupId);

	e_2<GiftVoucherDiscountResponse> createNotice(String id, String name, List<GiftVoucher> attachments);

	e_2<List<GiftVoucher>> listAttachments(String id);
}
