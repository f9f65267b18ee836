package sg.com.talbera.android.model2;

import k.i0.d.r_2;

import app.model.GiftVoucher;

/**
 * Passes the GiftVoucher to r_2.e but keeps no reference to it afterwards.
 */
public final class ItemRequest {
    public ItemRequest(GiftVoucher item) {
        r_2.e(item, "item");
    }
}
