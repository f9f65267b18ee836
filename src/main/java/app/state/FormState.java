/*
 * Models the outcomes of a form flow as a sealed hierarchy: two payload-free singletons (Cleared,
 * Reset), the entered details, a failure and a typed alert. The singletons build their INSTANCE in
 * a static initializer, which runs once when the nested class is first used, so comparing by
 * identity against INSTANCE is reliable. The data states keep their constructor arguments
 * unchanged and use the default identity-based equals.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public sealed class FormState {
    private FormState(){}

    public static final class Cleared extends FormState {
        public static final Cleared INSTANCE;

        private Cleared() {
        }

        static {
            // Runs during class initialization, so INSTANCE is assigned before any code can read
            // it.
            INSTANCE = new Cleared();
        }
    }

    public static final class Details extends FormState {
        private final String email;
        @NotNull
        private final String identityNumber;

        // dob is checked for null but not kept
        public Details(@NotNull String email, @NotNull String ipc, @NotNull String dob) {
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(ipc, "ipc");
            Intrinsics.checkNotNullParameter(dob, "dob");
            this.email = email;
            // The ipc argument is stored under identityNumber and is exposed by getIdentityNumber.
            this.identityNumber = ipc;
        }

        @NotNull
        public final String getEmail() {
            return this.email;
        }

        @NotNull
        public final String getIdentityNumber() {
            return this.identityNumber;
        }

    }

    public static final class Reset extends FormState {
        public static final Reset INSTANCE;

        private Reset() {
        }

        static {
            INSTANCE = new Reset();
        }
    }

    public static final class Failure extends FormState {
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

    public static final class Alert extends FormState {
        private final String type;
        @NotNull
        private final String message;

        public Alert(@NotNull String type, @NotNull String message) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(message, "message");
            // Type comes first and message second; both are strings, so a call with the two
            // swapped still compiles and stores them in the wrong fields.
            this.type = type;
            this.message = message;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        @NotNull
        public final String getType() {
            return this.type;
        }

    }
}
