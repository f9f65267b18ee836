// Stand-in for the budiyev code scanner (com.budiyev.android:code-scanner, not served; a camera
// device stand-in): the preview view. No camera feeds it: a run or test hands it a frame with
// previewFrame(bitmap), which the scanner bound to it decodes.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class CodeScannerView extends FrameLayout {
    private CodeScanner scanner;

    public CodeScannerView(Context context) {
        this(context, null);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCodeScanner(CodeScanner scanner) {
        this.scanner = scanner;
    }

    /** Returns whether a code was found in the frame and delivered to the decode callback. */
    public boolean previewFrame(Bitmap frame) {
        return scanner != null && scanner.decode(frame);
    }
}
