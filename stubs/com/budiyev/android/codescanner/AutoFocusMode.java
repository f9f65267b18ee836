// Stand-in for the budiyev code scanner (not served; a camera device stand-in): how the camera
// focuses; kept as a setting only, the stand-in camera has no lens.
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE,
    CONTINUOUS
}
