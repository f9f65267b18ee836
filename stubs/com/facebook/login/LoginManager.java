// Stand-in for Facebook Login (com.facebook.android:facebook-login, left out; a sign-in service
// stand-in, no network): a login starts the (absent) Facebook login screen for a result; when
// that result arrives OK, the login succeeds with the pending access token that a run or test
// gives in the system property facebook.login.token, and is cancelled without one.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    static final int LOGIN_REQUEST_CODE = 0xface;
    static final String TOKEN_PROPERTY = "facebook.login.token";
    private static final LoginManager INSTANCE = new LoginManager();
    private AccessToken currentAccessToken;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        currentAccessToken = null;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String token = System.getProperty(TOKEN_PROPERTY);
            if (resultCode != Activity.RESULT_OK || token == null || token.isEmpty()) {
                callback.onCancel();
            } else {
                currentAccessToken = new AccessToken(token);
                callback.onSuccess(new LoginResult(currentAccessToken));
            }
            return true;
        });
    }

    @SuppressWarnings("deprecation")
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }
}
