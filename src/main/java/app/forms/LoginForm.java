/*
 * Holds the inputs of one sign-in: email and password, a stay-logged-in flag, and a token and
 * provider pair. All four strings are required at construction, so equals and hashCode use them
 * directly. The boolean takes part in both as a plain value.
 */
package app.forms;

import kotlin.jvm.internal.Intrinsics;

public final class LoginForm {
    private final String email;
    private final String password;
    /**
     * The getter for this flag is isStayLoggedIn() rather than a get-prefixed name.
     */
    private final boolean isStayLoggedIn;
    private final String token;
    private final String provider;

    public LoginForm(String email, String password, boolean isStayLoggedIn, String token, String provider) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        // token and provider are required here as well, so every caller must pass a non-null
        // string for each.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.email = email;
        this.password = password;
        this.isStayLoggedIn = isStayLoggedIn;
        this.token = token;
        this.provider = provider;
    }


    public final String getEmail() {
        return this.email;
    }

    public final String getPassword() {
        return this.password;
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
        } else if (!(other instanceof LoginForm)) {
            return false;
        } else {
            LoginForm form = (LoginForm) other;
            if (!Intrinsics.areEqual(this.email, form.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.password, form.password)) {
                return false;
            } else if (this.isStayLoggedIn != form.isStayLoggedIn) {
                return false;
            } else if (!Intrinsics.areEqual(this.token, form.token)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.provider, form.provider);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = (this.email.hashCode() * 31 + this.password.hashCode()) * 31;
        // The flag hashes as 1 or 0. With all strings fixed, flipping it from false to true adds 1
        // to the inner sum, which raises the final hash by 31*31 = 961.
        int stayLoggedInHash = this.isStayLoggedIn ? 1 : 0;
        return ((result + stayLoggedInHash) * 31 + this.token.hashCode()) * 31 + this.provider.hashCode();
    }


    @Override
    public String toString() {
        return "LoginForm(email=" + this.email + ", password=" + this.password + ", isStayLoggedIn=" + this.isStayLoggedIn + ", token=" + this.token + ", provider=" + this.provider + ")";
    }
}
