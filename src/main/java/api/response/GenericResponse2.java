/*
 * Minimal response holding just an error code and a message that may be null, with value equality
 * over both fields.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

public final class GenericResponse2 {
    private final int errorCode;
    private final String errorMessage;

    /**
     * No checks are made, so any code and a null message are accepted.
     */
    public GenericResponse2(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenericResponse2)) {
            return false;
        }
        GenericResponse2 other = (GenericResponse2) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        // areEqual lets two null messages compare equal.
        return Intrinsics.areEqual(this.errorMessage, other.errorMessage);
    }

    @Override
    public int hashCode() {
        int i = this.errorCode * 31;
        String errorMessage = this.errorMessage;
        // Example: code 2 with a null message hashes to 2 * 31 + 0 = 62.
        return i + (errorMessage == null ? 0 : errorMessage.hashCode());
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        // Printed under the GenericDelegate label.
        return "GenericDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ")";
    }
}
