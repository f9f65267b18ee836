/*
 * Holds an email, an ipc and a dob as one immutable value that is compared and hashed field by
 * field, so equal inputs give equal objects. Only the email may be null.
 */
package app.forms;

import kotlin.jvm.internal.Intrinsics;

public final class CheckIpcDobForm {
    private final String email;
    private final String ipc;
    private final String dob;

    public CheckIpcDobForm(String email, String ipc, String dob) {
        // Only ipc and dob are checked, so a null email passes through. That is why equals and
        // hashCode treat email as nullable.
        Intrinsics.checkNotNullParameter(ipc, "ipc");
        Intrinsics.checkNotNullParameter(dob, "dob");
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


    public final String getIpc() {
        return this.ipc;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CheckIpcDobForm)) {
            return false;
        } else {
            CheckIpcDobForm form = (CheckIpcDobForm) other;
            // Intrinsics.areEqual treats two nulls as equal, so forms with no email still match
            // when ipc and dob agree.
            if (!Intrinsics.areEqual(this.email, form.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ipc, form.ipc)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.dob, form.dob);
            }
        }
    }


    @Override
    public int hashCode() {
        // A null email counts as 0. For email null, ipc "a" and dob "b" the hash is
        // (0*31+97)*31+98 = 3105.
        int emailHash = this.email == null ? 0 : this.email.hashCode();
        return (emailHash * 31 + this.ipc.hashCode()) * 31 + this.dob.hashCode();
    }


    @Override
    public String toString() {
        return "CheckIpcDobForm(email=" + this.email + ", ipc=" + this.ipc + ", dob=" + this.dob + ")";
    }
}
