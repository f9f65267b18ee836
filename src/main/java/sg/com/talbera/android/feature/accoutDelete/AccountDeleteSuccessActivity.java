/*
 * Final screen after an account has been deleted. Both its continue button and the back key lead
 * to LoginActivity. Other code starts it through the static launch or Companion.launch.
 */
package sg.com.talbera.android.feature.accoutDelete;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.login.LoginActivity;

public final class AccountDeleteSuccessActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);

    // Kotlin callers (the password sheet) start this screen as AccountDeleteSuccessActivity.launch.
    public static void launch(Context context) {
        Companion.launch(context);
    }

    /**
     * Starts LoginActivity; this activity itself is not finished here.
     */
    private static final void onContinueClick(AccountDeleteSuccessActivity accountDeleteSuccessActivity, View view) {
        Intrinsics.checkNotNullParameter(accountDeleteSuccessActivity, "this$0");
        LoginActivity.Companion.launch(accountDeleteSuccessActivity);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void launch(Context context) {
            Intrinsics.checkNotNullParameter(context, "c");
            context.startActivity(new Intent(context, AccountDeleteSuccessActivity.class));
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        // super.onBackPressed runs first and by default finishes this screen, then LoginActivity
        // is started, so pressing back shows the login screen.
        super.onBackPressed();
        LoginActivity.Companion.launch(this);
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_delete_success);
        ((MaterialButton) findViewById(ViewIds.continueButton)).setOnClickListener(view -> onContinueClick(this, view));
    }
}
