/*
 * Immutable pair of a required email and a required ipc, equal when both strings match.
 */
package app.forms;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateIpcEmailForm {
    private final String email;
    private final String ipc;

    public UpdateIpcEmailForm(String email, String ipc) {
        // Both arguments are checked here, unlike the ipc and dob form, where email may be null.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(ipc, "ipc");
        this.email = email;
        this.ipc = ipc;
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
        } else if (!(other instanceof UpdateIpcEmailForm)) {
            return false;
        } else {
            UpdateIpcEmailForm form = (UpdateIpcEmailForm) other;
            if (!Intrinsics.areEqual(this.email, form.email)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.ipc, form.ipc);
            }
        }
    }


    @Override
    public int hashCode() {
        // For email "a" and ipc "b" the hash is 97*31+98 = 3105. Swapping the two values gives
        // 98*31+97 = 3135 instead.
        return this.email.hashCode() * 31 + this.ipc.hashCode();
    }


    @Override
    public String toString() {
        return "UpdateIpcEmailForm(email=" + this.email + ", ipc=" + this.ipc + ")";
    }
}
