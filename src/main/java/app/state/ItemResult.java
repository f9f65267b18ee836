/*
 * Wraps the result of fetching one item as either the Promotion found or a failure; the sealed
 * parent limits results to these two.
 */
package app.state;

import app.model.Promotion;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public sealed class ItemResult {
    private ItemResult(){}
    public static final class Item extends ItemResult {
        private final Promotion item;

        public Item(Promotion item) {
            super();
            // A null item throws here, so getItem always returns a non-null Promotion.
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }

        public final Promotion getItem() {
            return item;
        }
    }

    public static final class Failure extends ItemResult {
        public Failure(@NotNull Throwable t) {
            Intrinsics.checkNotNullParameter(t, "t");
        }
    }
}
