package sg.com.talbera.android.model2;

import k.i0.d.r_2;

/**
 * Immutable wrapper. The item goes through r_2.e before it is stored and is never reassigned.
 */
public final class ItemSlot<T> {
    private final T item;

    public ItemSlot(T item) {
        r_2.e(item, "item");
        this.item = item;
    }

    public final T getItem() {
        return item;
    }
}
