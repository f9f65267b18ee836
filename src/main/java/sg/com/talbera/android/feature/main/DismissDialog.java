/*
 * Stateless Kotlin function object shared through INSTANCE, so MaterialDialog button callbacks can
 * reuse one handler.
 */
package sg.com.talbera.android.feature.main;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Dialog button callback that only closes the dialog
final class DismissDialog implements Function1 {

    public static final DismissDialog INSTANCE = new DismissDialog();

    public final void dismiss(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public Object invoke(Object dialog) {
        // The argument must be a MaterialDialog or the cast throws; Unit is the value the Kotlin
        // function type expects back.
        dismiss((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }

}
