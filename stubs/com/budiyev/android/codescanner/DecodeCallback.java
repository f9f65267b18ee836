// Stand-in for the budiyev code scanner (com.budiyev.android:code-scanner, not served; a camera
// device stand-in): receives each decoded code.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
