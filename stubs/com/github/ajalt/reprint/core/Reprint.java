// Stand-in for Reprint (com.github.ajalt.reprint, not served): answers from the device's
// FingerprintManager, so a device (or ShadowFingerprintManager in a test) without fingerprint
// hardware or enrolled fingerprints reports none. Before initialize() it reports none as well.
package com.github.ajalt.reprint.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

@SuppressWarnings({"deprecation", "MissingPermission"})
public class Reprint {
    private static Context context;

    private Reprint() {
    }

    public static void initialize(Context context) {
        Reprint.context = context.getApplicationContext();
    }

    public static boolean isHardwarePresent() {
        FingerprintManager manager = manager();
        return manager != null && manager.isHardwareDetected();
    }

    public static boolean hasFingerprintRegistered() {
        FingerprintManager manager = manager();
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    private static FingerprintManager manager() {
        return context == null ? null : (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }
}
