/*
 * Describes a list screen of ContactUsType entries: a Loading singleton, the loaded list, an Empty
 * singleton, a text notice and a failure. Loading builds its instance in a static block and Empty
 * in a field initializer. Both run once on class initialization, so either way INSTANCE is set
 * before its first read. All five variants compare by identity.
 */
package app.state;

import app.model.ContactUsType;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public sealed class ListState {
    private ListState(){}
    public static final class Notice extends ListState {
        private final String message;
        public Notice(@NotNull String message) {
            super();
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }
    }

    public static final class Loading extends ListState {
        public static final Loading INSTANCE;

        private Loading() {
        }

        static {
            INSTANCE = new Loading();
        }
    }

    public static final class Loaded extends ListState {
        private final List<ContactUsType> items;

        /**
         * The list is stored without copying and may itself be empty; Empty is a separate state,
         * so which of the two is used is decided by the code that builds it.
         */
        public Loaded(@NotNull List<ContactUsType> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            this.items = list;
        }

        @NotNull
        public final List<ContactUsType> getItems() {
            return this.items;
        }

    }

    public static final class Failure extends ListState {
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

    public static final class Empty extends ListState {

        public static final Empty INSTANCE = new Empty();
        private Empty() {
            super();
        }

    }
}
