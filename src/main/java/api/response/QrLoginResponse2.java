/*
 * Response for a QR login holding an error code and an optional message, compared by value over
 * both fields. Only the message has a getter.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

public final class QrLoginResponse2 {
    private final int errorCode;
    private final String errorMessage;

    /**
     * No checks are made, so the message may be null.
     */
    public QrLoginResponse2(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QrLoginResponse2)) {
            return false;
        }
        QrLoginResponse2 other = (QrLoginResponse2) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        return Intrinsics.areEqual(this.errorMessage, other.errorMessage);
    }

    @Override
    public int hashCode() {
        int i = this.errorCode * 31;
        String errorMessage = this.errorMessage;
        // Example: code 4 with a null message gives 4 * 31 + 0 = 124.
        return i + (errorMessage == null ? 0 : errorMessage.hashCode());
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        // Printed under the QrLoginDelegate label.
        return "QrLoginDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ")";
    }
}
