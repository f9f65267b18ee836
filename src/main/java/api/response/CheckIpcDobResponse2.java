/*
 * Response carrying an error code and an optional message, along with an email, an ipc value and a
 * date of birth, all as strings. The three payload strings must be non-null at construction, so
 * callers can read them through the getters without null checks, while the message may be null.
 * equals and hashCode use all five fields in declaration order.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

public final class CheckIpcDobResponse2 {
    private final int errorCode;
    private final String errorMessage;
    private final String email;
    private final String ipc;
    /**
     * The date of birth is kept as an unparsed string in whatever format the producer supplied.
     */
    private final String dob;

    public CheckIpcDobResponse2(int errorCode, String errorMessage, String email, String ipc, String dob) {
        // Each of these throws at construction if null, naming the parameter; the error fields are
        // not checked.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(ipc, "ipc");
        Intrinsics.checkNotNullParameter(dob, "dob");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.email = email;
        this.ipc = ipc;
        this.dob = dob;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getEmail() {
        return this.email;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getIpc() {
        return this.ipc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckIpcDobResponse2)) {
            return false;
        }
        CheckIpcDobResponse2 other = (CheckIpcDobResponse2) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ipc, other.ipc)) {
            return false;
        }
        return Intrinsics.areEqual(this.dob, other.dob);
    }

    @Override
    public int hashCode() {
        int i = this.errorCode * 31;
        String errorMessage = this.errorMessage;
        // Only errorMessage is null-guarded, mapping to 0; the other strings rely on the
        // constructor checks. Example: code 1 with a null message gives (31 + 0) * 31 = 961 before
        // the email is added.
        return ((((((i + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31) + this.email.hashCode()) * 31) + this.ipc.hashCode()) * 31) + this.dob.hashCode();
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        String email = this.email;
        String ipc = this.ipc;
        String dob = this.dob;
        // Printed under the CheckIpcDobDelegate label.
        return "CheckIpcDobDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", email=" + email + ", ipc=" + ipc + ", dob=" + dob + ")";
    }
}
