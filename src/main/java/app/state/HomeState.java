/*
 * Represents a home screen's possible states: a content state holding two Filter lists, a failure
 * wrapping a throwable, and shared Loading and Empty singletons. The sealed parent with a private
 * constructor keeps the set fixed to these four, and none of them override equals, so states
 * compare by identity.
 */
package app.state;

import app.model.Filter;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public sealed class HomeState {
    private HomeState(){}

    public static final class Content extends HomeState {
        private final List<Filter> promotions;
        private final List<Filter> stores;

        /**
         * Promotions comes first and stores second; both are Filter lists, so a swapped call still
         * compiles. Each list is stored without copying.
         */
        public Content(@NotNull List<Filter> promotions, @NotNull List<Filter> stores) {
            Intrinsics.checkNotNullParameter(promotions, "promotions");
            Intrinsics.checkNotNullParameter(stores, "stores");
            this.promotions = promotions;
            this.stores = stores;
        }

        @NotNull
        public final List<Filter> getPromotions() {
            return this.promotions;
        }

        @NotNull
        public final List<Filter> getStores() {
            return this.stores;
        }
    }

    public static final class Failure extends HomeState {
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

    public static final class Loading extends HomeState {
        public static final Loading INSTANCE = new Loading();
        private Loading() {
            super();
        }
    }

    public static final class Empty extends HomeState {
        public static final Empty INSTANCE = new Empty();
        private Empty() {
            super();
        }
    }
}
