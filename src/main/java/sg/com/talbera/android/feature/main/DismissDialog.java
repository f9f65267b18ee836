package sg.com.talbera.android.feature.main;

import g.a.a.d;

import k.a0;
import k.i0.c.l_2;

// Dialog button callback that only closes the dialog
final class DismissDialog implements l_2 {

    public static final DismissDialog INSTANCE = new DismissDialog();

    public final void dismiss(d dialog) {
        dialog.dismiss();
    }

    /**
     * Button callback entry. The argument is cast to the dialog, so any other type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object dialog) {
        dismiss((d) dialog);
        return a0.a;
    }

}
