/*
 * Final wrapper around one non-null T, set once in the constructor and never replaced.
 */
package sg.com.talbera.android.model2;

import kotlin.jvm.internal.Intrinsics;

public final class ItemTray<T> {
    private final T item;

    public ItemTray(T item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
    }

    public final T getItem() {
        return item;
    }
}
