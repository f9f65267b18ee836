/*
 * Base type for a result that is either an Error carrying a Throwable or the Idle singleton, told
 * apart with instanceof. Both nested subclasses call the public marker-taking constructor with
 * null, which delegates to the private no-argument one.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Outcome {
    private Outcome() {
    }

    public Outcome(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final class Error extends Outcome {
        private final Throwable error;

        public Error(Throwable t) {
            super(null);
            Intrinsics.checkNotNullParameter(t, "t");
            this.error = t;
        }

        public final Throwable getError() {
            return this.error;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Throwable does not override equals, so two Errors match only when they hold the same
            // throwable instance, unless that throwable's class overrides equals.
            return (other instanceof Error) && Intrinsics.areEqual(this.error, ((Error) other).error);
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public String toString() {
            return "Error(t=" + this.error + ")";
        }
    }

    public static final class Idle extends Outcome {
        /**
         * Sole instance, since the constructor is private; identity comparison is enough.
         */
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }
}
