/*
 * Response wrapper holding an error code, a message and a list of purchase history entries. Both
 * the message and the list must be non-null at construction, so hashCode uses them directly
 * without guards. Getters expose the list and the code.
 */
package api.response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.PurchaseHistory;

public final class PurchaseHistoryResponse2 {
    private final int errorCode;
    private final String errorMessage;
    private final List<PurchaseHistory> data;

    public PurchaseHistoryResponse2(int errorCode, String errorMessage, List<PurchaseHistory> data) {
        // Both checks throw on null, so every instance carries a real message string and a real
        // list, even when the code reports no error.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Intrinsics.checkNotNullParameter(data, "data");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    /**
     * Returns the stored list itself, so an empty list means there are no entries.
     */
    public final List<PurchaseHistory> getData() {
        return this.data;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseHistoryResponse2)) {
            return false;
        }
        PurchaseHistoryResponse2 other = (PurchaseHistoryResponse2) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, other.data);
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with factor 31. For example, code 1 gives (31 + message hash)
        // * 31 + list hash, and the int wraps on overflow.
        return (((this.errorCode * 31) + this.errorMessage.hashCode()) * 31) + this.data.hashCode();
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        List<PurchaseHistory> data = this.data;
        // Printed under the PurchaseHistoryDelegate label.
        return "PurchaseHistoryDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", data=" + data + ")";
    }
}
