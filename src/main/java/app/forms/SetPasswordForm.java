/*
 * Holds six required strings: an email, a password and its confirmation, an ipc, and a token and
 * provider pair. Nothing here checks that password and confirmPassword match; they are stored and
 * compared as two separate fields. Equality and hashing cover every field in declaration order.
 */
package app.forms;

import kotlin.jvm.internal.Intrinsics;

public final class SetPasswordForm {
    private final String email;
    private final String password;
    private final String confirmPassword;
    private final String ipc;
    private final String token;
    private final String provider;

    public SetPasswordForm(String email, String password, String confirmPassword, String ipc, String token, String provider) {
        // Each check throws on null before any assignment, so an object either has all six fields
        // set or is never created.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(ipc, "ipc");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.email = email;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.ipc = ipc;
        this.token = token;
        this.provider = provider;
    }

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    public final String getEmail() {
        return this.email;
    }


    public final String getIpc() {
        return this.ipc;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getProvider() {
        return this.provider;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetPasswordForm)) {
            return false;
        } else {
            SetPasswordForm form = (SetPasswordForm) other;
            if (!Intrinsics.areEqual(this.email, form.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.password, form.password)) {
                return false;
            } else if (!Intrinsics.areEqual(this.confirmPassword, form.confirmPassword)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ipc, form.ipc)) {
                return false;
            } else if (!Intrinsics.areEqual(this.token, form.token)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.provider, form.provider);
            }
        }
    }

    public final String getToken() {
        return this.token;
    }


    @Override
    public int hashCode() {
        // Five multiplications by 31 fold the six hashes. Every field is required, so no null
        // branch is needed, unlike forms with nullable fields.
        return ((((this.email.hashCode() * 31 + this.password.hashCode()) * 31 + this.confirmPassword.hashCode()) * 31 + this.ipc.hashCode()) * 31 + this.token.hashCode()) * 31 + this.provider.hashCode();
    }


    @Override
    public String toString() {
        // The "ipc=" piece is a separate literal but joins into the same one-line text.
        return "SetPasswordForm(email=" + this.email + ", password=" + this.password + ", confirmPassword=" + this.confirmPassword + ", " + "ipc=" + this.ipc + ", token=" + this.token + ", provider=" + this.provider + ")";
    }
}
