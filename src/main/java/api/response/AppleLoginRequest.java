/*
 * Carries an Apple sign-in request: client id, client secret, authorization code and a
 * stay-logged-in flag. The three strings must be non-null. The shorter constructor and the masked
 * constructor both delegate to the main one and supply false for the flag when it is omitted or
 * when the mask selects its default. equals and hashCode cover all four fields, so two requests
 * with the same strings but different flags are not equal.
 */
package api.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppleLoginRequest {
    private final String clientId;
    private final String clientSecret;
    private final String code;
    /**
     * No getter exposes this flag; it takes part only in equals, hashCode and toString.
     */
    private final boolean stayLoggedIn;

    public AppleLoginRequest(String clientId, String clientSecret, String code, boolean stayLoggedIn) {
        // A null for any of the three strings throws here, naming the parameter.
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        Intrinsics.checkNotNullParameter(code, "code");
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.code = code;
        this.stayLoggedIn = stayLoggedIn;
    }

    // The sign-in screens pass the three Apple fields only; stayLoggedIn then stays false.
    public AppleLoginRequest(String clientId, String clientSecret, String code) {
        this(clientId, clientSecret, code, false);
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getClientSecret() {
        return this.clientSecret;
    }

    public final String getCode() {
        return this.code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppleLoginRequest)) {
            return false;
        }
        AppleLoginRequest appleLoginRequest = (AppleLoginRequest) obj;
        if (!Intrinsics.areEqual(this.clientId, appleLoginRequest.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientSecret, appleLoginRequest.clientSecret)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, appleLoginRequest.code)) {
            return false;
        }
        return this.stayLoggedIn == appleLoginRequest.stayLoggedIn;
    }

    @Override
    public int hashCode() {
        // Folds the three strings with factor 31 and leaves room for the flag, which then adds 1
        // for true or 0 for false. For example, two otherwise equal requests differ in hash by
        // exactly 1.
        int hashCode = ((((this.clientId.hashCode() * 31) + this.clientSecret.hashCode()) * 31) + this.code.hashCode()) * 31;
        boolean stayLoggedIn = this.stayLoggedIn;
        if (stayLoggedIn) {
            stayLoggedIn = true;
        }
        return hashCode + (stayLoggedIn ? 1 : 0);
    }

    @Override
    public String toString() {
        String clientId = this.clientId;
        String clientSecret = this.clientSecret;
        String code = this.code;
        // The label printed is AppleTokenDelegate and the flag shows as isStayLoggedIn.
        return "AppleTokenDelegate(clientId=" + clientId + ", clientSecret=" + clientSecret + ", code=" + code + ", isStayLoggedIn=" + this.stayLoggedIn + ")";
    }

    // Falls back to false for stayLoggedIn when bit 8 of the mask is set.
    public AppleLoginRequest(String clientId, String clientSecret, String code, boolean stayLoggedIn, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 8 gives 8 & 8 = 8, so the flag becomes false whatever was passed; mask 0
        // keeps the passed value.
        this(clientId, clientSecret, code, (i & 8) != 0 ? false : stayLoggedIn);
    }
}
