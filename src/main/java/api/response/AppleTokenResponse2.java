/*
 * Immutable token bundle holding access, id and refresh tokens, an expiry and a token type, all as
 * strings. The constructor rejects a null for any of the five, so equals and hashCode work on
 * every field without null guards. Only the id token has a getter.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

public final class AppleTokenResponse2 {
    private final String accessToken;
    /**
     * Kept as text, not a number, so any arithmetic on the expiry needs the caller to parse it
     * first.
     */
    private final String expiresIn;
    private final String idToken;
    private final String refreshToken;
    private final String tokenType;

    public AppleTokenResponse2(String accessToken, String expiresIn, String idToken, String refreshToken, String tokenType) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(expiresIn, "expiresIn");
        Intrinsics.checkNotNullParameter(idToken, "idToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
    }

    /**
     * This is the only accessor in the class; the other four values can be read only through
     * toString.
     */
    public final String getIdToken() {
        return this.idToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppleTokenResponse2)) {
            return false;
        }
        AppleTokenResponse2 appleTokenResponse2 = (AppleTokenResponse2) obj;
        if (!Intrinsics.areEqual(this.accessToken, appleTokenResponse2.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresIn, appleTokenResponse2.expiresIn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idToken, appleTokenResponse2.idToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshToken, appleTokenResponse2.refreshToken)) {
            return false;
        }
        return Intrinsics.areEqual(this.tokenType, appleTokenResponse2.tokenType);
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 before adding the next field's hash, in
        // declaration order; int overflow wraps silently, which is acceptable for a hash.
        return (((((((this.accessToken.hashCode() * 31) + this.expiresIn.hashCode()) * 31) + this.idToken.hashCode()) * 31) + this.refreshToken.hashCode()) * 31) + this.tokenType.hashCode();
    }

    @Override
    public String toString() {
        String accessToken = this.accessToken;
        String expiresIn = this.expiresIn;
        String idToken = this.idToken;
        String refreshToken = this.refreshToken;
        String tokenType = this.tokenType;
        // Prints all five values under the AppleToken label.
        return "AppleToken(accessToken=" + accessToken + ", expiresIn=" + expiresIn + ", idToken=" + idToken + ", refreshToken=" + refreshToken + ", tokenType=" + tokenType + ")";
    }
}
