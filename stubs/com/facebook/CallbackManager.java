// Stand-in for Facebook Login (com.facebook.android:facebook-login, left out; a sign-in service
// stand-in, no network): hands activity results to the callbacks registered for their request.
package com.facebook;

import android.content.Intent;
import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
