/*
 * Hosts the screen where account deletion starts. Its delete button opens a confirmation dialog,
 * and only the dialog's positive button goes further, by showing AccountDeleteConfirmPasswordSheet
 * over this activity. Other screens start this activity through Companion.launch.
 */
package sg.com.talbera.android.feature.accoutDelete;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import sg.com.talbera.android.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

public final class AccountDeleteActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);

    /**
     * Static, with the activity passed in, so the click lambda in onCreate can call it. The
     * activity serves both as the dialog's context and as the source of the support fragment
     * manager.
     */
    private static final void onDeleteClick(final AccountDeleteActivity accountDeleteActivity, View view) {
        Intrinsics.checkNotNullParameter(accountDeleteActivity, "this$0");
        MaterialDialog dVar = new MaterialDialog(accountDeleteActivity, ModalDialog.INSTANCE);
        dVar.title(null, "Delete Account?");
        dVar.message(null, "Are you sure you want to delete your account? This is permanent and final. You can\u2019t undo this action.", null);
        // invoke hands off to onConfirm and returns Unit, since a Kotlin Function1 must return a
        // value.
        dVar.positiveButton(null, "Yes, Delete", new Function1<MaterialDialog, Unit>() {

            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(MaterialDialog dialog) {
                onConfirm(dialog);
                return Unit.INSTANCE;
            }

            public final void onConfirm(MaterialDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // The sheet is added through this activity's fragment manager under a fixed tag,
                // so it appears on top while this screen stays underneath.
                AccountDeleteConfirmPasswordSheet.Companion.create().show(accountDeleteActivity.getSupportFragmentManager(), "Account delete sheet");
            }
        });
        // Cancel has no callback, so pressing it starts nothing further.
        dVar.negativeButton(null, "Cancel", null);
        dVar.show();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Lets the static field above build the companion with a null marker while the no-argument
         * constructor stays private.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void launch(Context context) {
            // The label "c" is only the name given in the error for a null argument.
            Intrinsics.checkNotNullParameter(context, "c");
            context.startActivity(new Intent(context, AccountDeleteActivity.class));
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_delete);
        ((Button) findViewById(ViewIds.deleteButton)).setOnClickListener(view -> onDeleteClick(this, view));
    }
}
