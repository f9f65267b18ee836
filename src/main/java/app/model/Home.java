/*
 * Immutable holder of two token strings together with an Account and a User, all four required
 * non-null. Equality, hashing and toString cover every field and delegate to Account and User for
 * their parts.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Home {

    private final String jwt;
    private final String refreshToken;
    private final Account account;
    private final User user;

    public Home(String jwt, String refreshToken, Account account, User user) {
        // All four checks run before any assignment, so a null argument stops construction
        // outright.
        Intrinsics.checkNotNullParameter(jwt, "jwt");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(user, "user");
        this.jwt = jwt;
        this.refreshToken = refreshToken;
        this.account = account;
        this.user = user;
    }

    public final Account getAccount() {
        return account;
    }

    public final String getJwt() {
        return jwt;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final User getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Home))
            return false;
        Home home = (Home) o;
        if (!Intrinsics.areEqual(jwt, home.jwt))
            return false;
        if (!Intrinsics.areEqual(refreshToken, home.refreshToken))
            return false;
        // Account and User are compared with their own equals, so Home equality is only as deep as
        // those implementations.
        if (!Intrinsics.areEqual(account, home.account))
            return false;
        return (Intrinsics.areEqual(user, home.user));
    }

    @Override
    public int hashCode() {
        int result = jwt.hashCode();
        result = result * 31 + refreshToken.hashCode();
        // The nested objects contribute their own hashCode, so this value stays stable only while
        // the Account and User hashes do.
        result = result * 31 + account.hashCode();
        return result * 31 + user.hashCode();
    }

    @Override
    public String toString() {
        return "Home(jwt=" + jwt + ", refreshToken=" + refreshToken + ", account=" + account + ", user=" + user + ")";
    }

}
