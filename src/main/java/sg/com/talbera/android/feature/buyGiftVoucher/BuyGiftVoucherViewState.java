/*
 * Models the two states the screen can receive: the e-voucher button's enabled flag and a failure
 * carrying its `Throwable`.
 */
package sg.com.talbera.android.feature.buyGiftVoucher;

import kotlin.jvm.internal.Intrinsics;

public abstract class BuyGiftVoucherViewState {

    /**
     * The private constructor means only the nested classes can extend this type, so the subtypes
     * cannot be extended outside this class.
     */
    private BuyGiftVoucherViewState() {

    }

    public static final class ButtonState
            extends BuyGiftVoucherViewState {
        private final boolean enabled;

        public ButtonState(final boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof ButtonState) {
                ButtonState that = (ButtonState) o;
                return this.enabled == that.enabled;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // `true` maps to 1 and `false` to 0, which keeps equal states at equal hashes.
            int result = enabled ? 1 : 0;
            return result;
        }

        @Override
        public String toString() {
            return "EGiftVoucherButtonState(enabled=" + enabled + ")";
        }
    }

    public static final class ErrorState
            extends BuyGiftVoucherViewState {
        private final Throwable throwable;

        public ErrorState(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.throwable = throwable;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof ErrorState) {
                ErrorState that = (ErrorState) o;
                // `Throwable` does not override `equals`, so two error states are equal only when
                // they wrap the same exception object.
                return Intrinsics.areEqual(this.throwable, that.throwable);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return throwable.hashCode();
        }

        @Override
        public String toString() {
            return "Error(throwable=" + throwable + ")";
        }
    }
}
