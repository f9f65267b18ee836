/*
 * Reports screen views: each onResult call sends a Firebase Analytics screen_view event that
 * carries the screen name and class, then writes the same pair to the Timber log.
 */
package sg.com.talbera.android.apple;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.domain.ResultCallback;
import timber.log.Timber;

public final class FirebaseScreenTracker implements ResultCallback {

    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseScreenTracker(Context context) {
        // The analytics handle is fetched once per tracker and reused for every event.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onResult(String screenName, String className) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, className);

        // The event name and the two standard parameter keys must match what Firebase expects for
        // screen views.
        firebaseAnalytics.logEvent("screen_view", bundle);

        Timber.e("ScreenName : " + screenName + ", ClassName : " + className);
    }

}
