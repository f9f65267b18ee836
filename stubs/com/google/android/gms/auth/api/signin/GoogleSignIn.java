// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, left out; a sign-in
// service stand-in, no network): the account chooser's answer is the pending account that a run
// or test gives in the system properties google.signin.email (and google.signin.idToken); with
// none the sign-in is cancelled. The account carries only what the client's options requested.
// GoogleSignInOptions and GoogleSignInAccount are the served play-services-base classes.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;

public final class GoogleSignIn {
    static final String EMAIL_PROPERTY = "google.signin.email";
    static final String ID_TOKEN_PROPERTY = "google.signin.idToken";
    private static final int SIGN_IN_CANCELLED = 12501;
    private static GoogleSignInOptions pendingOptions;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = System.getProperty(EMAIL_PROPERTY);
        GoogleSignInOptions options = pendingOptions;
        pendingOptions = null;
        if (options == null || email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign in cancelled")));
        }
        boolean emailRequested = false;
        for (Scope scope : options.getScopes()) {
            emailRequested |= "email".equals(scope.getScopeUri());
        }
        String idToken = options.isIdTokenRequested() ? System.getProperty(ID_TOKEN_PROPERTY) : null;
        String id = Integer.toHexString(email.hashCode());
        return Tasks.forResult(new GoogleSignInAccount(3, id, idToken, emailRequested ? email : null, null, null, null,
                System.currentTimeMillis() / 1000 + 3600, id, new ArrayList<>(options.getScopes()), null, null));
    }

    /** The sign-in screen that getSignInIntent starts answers for these options. */
    static void startSignIn(GoogleSignInOptions options) {
        pendingOptions = options;
    }
}
