/*
 * Confirmation screen shown after a membership payment. The continue button and the back key both
 * lead to the same routing step. That step opens fingerprint setup when the device can use a
 * registered fingerprint, opens the main screen otherwise, and then closes this screen. The base
 * context is wrapped by ViewPump before creation, and onCreate installs a Calligraphy interceptor
 * with a default font.
 */
package sg.com.talbera.android.feature.payMembershipSuccess;

import sg.com.talbera.android.ViewIds;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ajalt.reprint.core.Reprint;

import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.fingerprintSetup.FingerprintSetupActivity;
import sg.com.talbera.android.feature.main.MainActivity;

public final class PayMembershipSuccessActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    private void onContinueClicked(View view) {
        navigateAfterSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_membership_success);
        ViewPump.Companion viewPump = ViewPump.Companion;
        ViewPump.Builder builder = viewPump.builder();
        builder.addInterceptor(
                new CalligraphyInterceptor(
                    new CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/Arimo-Regular.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                )
        );
        // init hands the built configuration to the ViewPump companion, which holds it statically
        // rather than per activity.
        viewPump.init(builder.build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is attached in onStart, so it is set again on every start, after the layout
        // exists.
        Button button = (Button) findViewById(ViewIds.CONTINUE_BTN);
        button.setOnClickListener(this::onContinueClicked);
    }

    @Override
    public void onBackPressed() {
        navigateAfterSuccess();
    }

    /**
     * Two paths lead to fingerprint setup. On API 28 (P) and later, the package manager must
     * report the fingerprint feature; below 28, Reprint must detect hardware. Both paths also need
     * a registered fingerprint. For example, an API 26 device with hardware but no enrolled finger
     * goes to MainActivity.
     */
    private void navigateAfterSuccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        && getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
                        Reprint.hasFingerprintRegistered()) {
            FingerprintSetupActivity.launcher.start(this);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                        && Reprint.isHardwarePresent()
                        && Reprint.hasFingerprintRegistered()) {
            FingerprintSetupActivity.launcher.start(this);
        } else {
            MainActivity.launcher.launch(this);
        }
        // finish runs on every branch, so this screen is removed after routing and back does not
        // return to it.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    public static final class Companion {
        private Companion() {}

        public final void start(Activity context) {
            context.startActivity(new Intent(context, PayMembershipSuccessActivity.class));
        }
    }
}
