/*
 * Response wrapper holding an error code, an optional message and an optional home object. Nothing
 * is null-checked, so each getter returns whatever was passed, including null. equals and hashCode
 * guard both reference fields against null.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

import app.model.Home;

public final class HomeResponse2 {
    private final int errorCode;
    private final String errorMessage;
    private final Home home;

    /**
     * Accepts null for both the message and the home.
     */
    public HomeResponse2(int errorCode, String errorMessage, Home home) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.home = home;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * May return null.
     */
    public final Home getHome() {
        return this.home;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeResponse2)) {
            return false;
        }
        HomeResponse2 other = (HomeResponse2) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        return Intrinsics.areEqual(this.home, other.home);
    }

    @Override
    public int hashCode() {
        int i = this.errorCode * 31;
        String errorMessage = this.errorMessage;
        int i2 = 0;
        int hashCode = (i + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        Home home = this.home;
        // A null home adds 0. Example: code 1 with a null message and a null home gives (31 + 0) *
        // 31 + 0 = 961.
        if (home != null) {
            i2 = home.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        Home home = this.home;
        // Printed under the HomeDelegate label; a null home prints as null.
        return "HomeDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", home=" + home + ")";
    }
}
