/*
 * Defines the closed set of states a catalog screen can be in. Each state is a nested subclass of
 * a sealed class; with no permits clause and a private constructor, the subclasses are limited to
 * those declared here, so a pattern switch over them can be exhaustive. The payload-free states
 * (Retry, Loading, Dismissed, Empty, Idle) are single shared INSTANCE objects compared by
 * identity. The others each wrap one list, promotion or throwable, fixed at construction. No class
 * overrides equals, so two data states holding equal lists still compare unequal.
 */
package app.state;

import app.model.Filter;
import app.model.Promotion;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public sealed class CatalogState {
    private CatalogState(){}

    public static final class Promotions extends CatalogState {
        /**
         * Held as passed in, with no copy, so this state shares the caller's list; it holds Filter
         * items, while Sections and Products hold Promotion items.
         */
        private final List<Filter> promotions;

        public Promotions(@NotNull List<Filter> list) {
            // A null list throws here, before the field is set, which is what lets the getter
            // promise a non-null result.
            Intrinsics.checkNotNullParameter(list, "list");
            this.promotions = list;
        }

        @NotNull
        public final List<Filter> getPromotions() {
            return this.promotions;
        }

    }

    public static final class Retry extends CatalogState {
        /**
         * Sole instance; the private constructor stops others being made, so == against INSTANCE
         * identifies this state.
         */
        public static final Retry INSTANCE = new Retry();
        private Retry() {
            super();
        }

    }

    public static final class Sections extends CatalogState {
        private final List<Promotion> sections;

        public Sections(@NotNull List<Promotion> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            this.sections = list;
        }

        @NotNull
        public final List<Promotion> getSections() {
            return this.sections;
        }
    }

    public static final class Featured extends CatalogState {
        private final Promotion featured;

        /**
         * The single promotion is stored as given; a null argument throws before assignment.
         */
        public Featured(@NotNull Promotion featured) {
            Intrinsics.checkNotNullParameter(featured, "featured");
            this.featured = featured;
        }

        @NotNull
        public final Promotion getFeatured() {
            return this.featured;
        }
    }

    public static final class Loading extends CatalogState {
        public static final Loading INSTANCE = new Loading();
        private Loading() {
            super();
        }

    }

    public static final class Failure extends CatalogState {
        private final Throwable throwable;

        /**
         * Throws at construction on a null throwable, so getThrowable never returns null.
         */
        public Failure(@NotNull Throwable t) {
            Intrinsics.checkNotNullParameter(t, "t");
            this.throwable = t;
        }

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }

    }

    public static final class Dismissed extends CatalogState {
        public static final Dismissed INSTANCE = new Dismissed();
        private Dismissed() {
            super();
        }

    }

    public static final class Empty extends CatalogState {
        public static final Empty INSTANCE = new Empty();
        private Empty() {
            super();
        }

    }

    public static final class Products extends CatalogState {
        private final List<Promotion> products;

        public Products(@NotNull List<Promotion> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            this.products = list;
        }

        @NotNull
        public final List<Promotion> getProducts() {
            return this.products;
        }

    }

    public static final class Idle extends CatalogState {
        public static final Idle INSTANCE = new Idle();
        private Idle() {
            super();
        }
    }
}
