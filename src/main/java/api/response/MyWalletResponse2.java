/*
 * Response wrapper holding an error code, an optional message and a required wallet. Only the
 * wallet is null-checked, so getData never returns null, and equals and hashCode compare all three
 * fields.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

import app.model.Wallet;

public final class MyWalletResponse2 {
    private final int errorCode;
    private final String errorMessage;
    private final Wallet data;

    public MyWalletResponse2(int errorCode, String errorMessage, Wallet data) {
        // Throws here on a null wallet, naming the data parameter.
        Intrinsics.checkNotNullParameter(data, "data");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public final Wallet getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyWalletResponse2)) {
            return false;
        }
        MyWalletResponse2 other = (MyWalletResponse2) obj;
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
        int i = this.errorCode * 31;
        String errorMessage = this.errorMessage;
        // The wallet needs no null guard because of the constructor check. Example: code 0 with a
        // null message gives 0, so the hash is just the wallet's.
        return ((i + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31) + this.data.hashCode();
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        Wallet wallet = this.data;
        // Printed under the MyWalletDelegate label.
        return "MyWalletDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", data=" + wallet + ")";
    }
}
