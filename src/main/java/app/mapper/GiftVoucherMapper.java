/*
 * Converts a gift-voucher response into a list of GiftVoucher models, keeping the order of the
 * response. A null data list gives an empty list, and missing expiry strings become "".
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.GiftVoucher;

import sg.com.talbera.data.model.response.GiftVoucherDataResponse;
import sg.com.talbera.data.model.response.GiftVoucherTypeResponse;

public final class GiftVoucherMapper {
    /**
     * Other fields, such as price and image, are copied as they are. Only expiry duration and
     * expiry date get the "" fallback.
     */
    public final List<GiftVoucher> mapGiftVouchers(GiftVoucherTypeResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        List<GiftVoucher> data = new ArrayList<>();
        List<GiftVoucherDataResponse> items = response.getData();
        if (items != null) {
            for (GiftVoucherDataResponse item : items) {
                // 0, 64, null: default-argument mask for the remaining field
                data.add(new GiftVoucher(item.getId(), item.getTitle(), item.getExpiryDuration() == null ? "" : item.getExpiryDuration(), item.getExpiryDate() == null ? "" : item.getExpiryDate(), item.getPrice(), item.getImage(), 0, 64, null));
            }
        }
        return data;
    }
}
