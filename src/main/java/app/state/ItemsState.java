/*
 * Holds the result of loading a list of Faq entries: either the loaded list or the throwable that
 * stopped the load. There is no loading or empty variant, so an empty result can only be
 * represented as Loaded with zero items.
 */
package app.state;

import app.model.Faq;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public sealed class ItemsState {
    private ItemsState(){}

    public static final class Loaded extends ItemsState {
        private final List<Faq> items;

        public Loaded(@NotNull List<Faq> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            this.items = list;
        }

        @NotNull
        public final List<Faq> getItems() {
            return this.items;
        }

    }

    public static final class Failure extends ItemsState {
        private final Throwable throwable;

        public Failure(@NotNull Throwable t) {
            Intrinsics.checkNotNullParameter(t, "t");
            this.throwable = t;
        }

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }
    }
}
