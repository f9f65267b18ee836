/*
 * Response wrapper holding an error code, a message and a transaction history object, with both
 * references required to be non-null at construction. Only the history has a getter, and equals
 * and hashCode use all three fields.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

import app.model.TransactionHistory;

public final class TransactionHistoryResponse2 {
    private final int errorCode;
    private final String errorMessage;
    private final TransactionHistory data;

    public TransactionHistoryResponse2(int errorCode, String errorMessage, TransactionHistory data) {
        // Either check throws on null, so the hashCode below can call hashCode on both fields
        // directly.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Intrinsics.checkNotNullParameter(data, "data");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public final TransactionHistory getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionHistoryResponse2)) {
            return false;
        }
        TransactionHistoryResponse2 other = (TransactionHistoryResponse2) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        // Reached only when the code and message match, so the history's own equals decides the
        // result.
        return Intrinsics.areEqual(this.data, other.data);
    }

    @Override
    public int hashCode() {
        // Example: code 2 gives (62 + message hash) * 31 + history hash, wrapping on int overflow.
        return (((this.errorCode * 31) + this.errorMessage.hashCode()) * 31) + this.data.hashCode();
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        TransactionHistory data = this.data;
        // Printed under the TransactionHistoryDelegate label.
        return "TransactionHistoryDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", data=" + data + ")";
    }
}
