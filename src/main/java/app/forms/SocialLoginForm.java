/*
 * Holds a token, a provider and a stay-logged-in flag. Two extra constructors fill in defaults and
 * then delegate to the full one. Every path ends in the three-argument constructor, so the
 * non-null checks on token and provider always run. Equality and hashing cover all three fields.
 */
package app.forms;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SocialLoginForm {
    private final String token;
    private final String provider;
    private final boolean isStayLoggedIn;

    public SocialLoginForm(String token, String provider, boolean isStayLoggedIn) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.token = token;
        this.provider = provider;
        this.isStayLoggedIn = isStayLoggedIn;
    }

    // What Kotlin callers reach when they leave out the flag: it defaults to true.
    public SocialLoginForm(String token, String provider) {
        this(token, provider, true);
    }

    // Uses "" for provider and true for isStayLoggedIn where their bit is set in the mask.
    public SocialLoginForm(String token, String provider, boolean isStayLoggedIn, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask 6 yields provider "" and flag true whatever was passed, while mask 4 keeps the
        // given provider. With bit 2 set, a null provider passes the check because it is replaced
        // first. The token is passed through unchanged and so must still be non-null.
        this(token, (defaultsMask & 2) != 0 ? "" : provider, (defaultsMask & 4) != 0 ? true : isStayLoggedIn);
    }

    public final String getProvider() {
        return this.provider;
    }

    public final String getToken() {
        return this.token;
    }

    public final boolean isStayLoggedIn() {
        return this.isStayLoggedIn;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SocialLoginForm)) {
            return false;
        } else {
            SocialLoginForm form = (SocialLoginForm) other;
            if (!Intrinsics.areEqual(this.token, form.token)) {
                return false;
            } else if (!Intrinsics.areEqual(this.provider, form.provider)) {
                return false;
            } else {
                return this.isStayLoggedIn == form.isStayLoggedIn;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = (this.token.hashCode() * 31 + this.provider.hashCode()) * 31;
        int stayLoggedInHash = this.isStayLoggedIn ? 1 : 0;
        // The flag is added after the last multiply, so two forms that differ only in
        // isStayLoggedIn have hashes exactly 1 apart.
        return result + stayLoggedInHash;
    }

    @Override
    public String toString() {
        return "SocialLoginForm(token=" + this.token + ", provider=" + this.provider + ", isStayLoggedIn=" + this.isStayLoggedIn + ")";
    }
}
