// Stand-in for the budiyev code scanner (not served; a camera device stand-in): SINGLE stops the
// preview after the first decoded code, CONTINUOUS keeps decoding, PREVIEW decodes nothing.
package com.budiyev.android.codescanner;

public enum ScanMode {
    SINGLE,
    CONTINUOUS,
    PREVIEW
}
