/*
 * Lists the outcomes a screen can report: four payload-free singletons (Dismiss, Refresh, Retry,
 * Close), a selected Card2 item, a failure wrapping a throwable, and a message. All variants are
 * nested in the sealed parent, whose private constructor stops subclasses being declared
 * elsewhere. No variant overrides equals, so two Selected outcomes for equal items are not equal;
 * match the singletons with == or instanceof.
 */
package app.state;

import app.model.Card2;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public sealed class Outcome {
    private Outcome(){}

    public static final class Failure extends Outcome {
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

    public static final class Dismiss extends Outcome {
        /**
         * Single shared instance; the private constructor below prevents more being made, so
         * identity checks are enough.
         */
        public static final Dismiss INSTANCE = new Dismiss();
        private Dismiss() {
            super();
        }

    }

    public static final class Refresh extends Outcome {
        public static final Refresh INSTANCE = new Refresh();
        private Refresh() {
            super();
        }
    }

    public static final class Retry extends Outcome {
        public static final Retry INSTANCE = new Retry();
        private Retry() {
            super();
        }
    }

    public static final class Selected extends Outcome {
        private final Card2 item;

        /**
         * A null item throws before assignment, so getItem never returns null.
         */
        public Selected(@NotNull Card2 item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }

        @NotNull
        public final Card2 getItem() {
            return this.item;
        }
        
    }

    public static final class Close extends Outcome {
        public static final Close INSTANCE = new Close();
        private Close() {
            super();
        }

    }

    public static final class Message extends Outcome {
        // the message is checked for null but not kept
        public Message(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
        }
    }
}
