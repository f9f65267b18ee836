// Stand-in for the budiyev code scanner (not served; a camera device stand-in): receives camera
// errors; the stand-in camera raises none.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Exception error);
}
