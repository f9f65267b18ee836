/*
 * Response for an ipc and email update, holding an error code, an optional message and the
 * resulting email and ipc strings. The email and ipc must be non-null at construction, so their
 * getters never return null, while the message may be null. equals and hashCode use all four
 * fields in declaration order.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateIpcEmailResponse {
    private final int errorCode;
    private final String errorMessage;
    private final String email;
    private final String ipc;

    public UpdateIpcEmailResponse(int errorCode, String errorMessage, String email, String ipc) {
        // Throws on a null email or ipc, naming the parameter; errorMessage is left unchecked.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(ipc, "ipc");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.email = email;
        this.ipc = ipc;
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
        if (!(obj instanceof UpdateIpcEmailResponse)) {
            return false;
        }
        UpdateIpcEmailResponse other = (UpdateIpcEmailResponse) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        return Intrinsics.areEqual(this.ipc, other.ipc);
    }

    @Override
    public int hashCode() {
        int i = this.errorCode * 31;
        String errorMessage = this.errorMessage;
        // Only the message needs the null guard. Example: code 1 with a null message gives (31 +
        // 0) * 31 = 961, and then the email and the ipc are folded in.
        return ((((i + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31) + this.email.hashCode()) * 31) + this.ipc.hashCode();
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        String email = this.email;
        String ipc = this.ipc;
        // Printed under the UpdateIpcEmailDelegate label.
        return "UpdateIpcEmailDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", email=" + email + ", ipc=" + ipc + ")";
    }
}
