/*
 * Checks that its GiftVoucher argument is non-null but keeps no reference to it.
 */
package sg.com.talbera.android.model2;

import kotlin.jvm.internal.Intrinsics;

import app.model.GiftVoucher;

public final class ItemRequest {
    public ItemRequest(GiftVoucher item) {
        Intrinsics.checkNotNullParameter(item, "item");
    }
}
