/*
 * Login result holding an error code, an optional message, an optional home object and an optional
 * email. None of the fields is null-checked. The three-argument and masked constructors both pass
 * through to the four-argument one, which leaves the email null when it is omitted or when the
 * mask selects its default. equals and hashCode cover all four fields, including home, even though
 * no getter exposes it.
 */
package api.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.model.Home;

public final class LoginResponse2 {
    private final int errorCode;
    private final String errorMessage;
    /**
     * No getter reads this field; it affects only equals, hashCode and toString.
     */
    private final Home home;
    private final String email;

    public final String getEmail() {
        return this.email;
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
        if (!(obj instanceof LoginResponse2)) {
            return false;
        }
        LoginResponse2 other = (LoginResponse2) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.home, other.home)) {
            return false;
        }
        return Intrinsics.areEqual(this.email, other.email);
    }

    @Override
    public int hashCode() {
        int i = this.errorCode * 31;
        String errorMessage = this.errorMessage;
        int i2 = 0;
        int hashCode = (i + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        Home home = this.home;
        // Each nullable field adds 0 when null. For example, a response with only code 2 hashes to
        // ((2 * 31 + 0) * 31 + 0) * 31 + 0 = 59582.
        int hashCode2 = (hashCode + (home == null ? 0 : home.hashCode())) * 31;
        String email = this.email;
        if (email != null) {
            i2 = email.hashCode();
        }
        return hashCode2 + i2;
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        Home home = this.home;
        String email = this.email;
        return "LoginDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", home=" + home + ", email=" + email + ")";
    }

    public LoginResponse2(int errorCode, String errorMessage, Home home, String email) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.home = home;
        this.email = email;
    }

    public LoginResponse2(int errorCode, String errorMessage, Home home) {
        // Sets the email to null directly.
        this(errorCode, errorMessage, home, null);
    }

    // Falls back to a null email when bit 8 of the mask is set.
    public LoginResponse2(int errorCode, String errorMessage, Home home, String email, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 8 gives 8 & 8 = 8, so the email becomes null even if one was passed; mask
        // 0 keeps it.
        this(errorCode, errorMessage, home, (i2 & 8) != 0 ? null : email);
    }
}
