package sg.com.talbera.android.base.lifecycle;

import androidx.fragment.app.Fragment;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BackStackUtils {

    /**
     * Reads the fragment's dump output to tell whether it is part of a back stack.
     */
    public static boolean hasBackStack(Fragment fragment) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        fragment.dump("",null, printWriter, null);
        // This returns true whenever the dump lacks the exact text "mBackStackNesting=0",
        // including when the dump format differs.
        return !(stringWriter.toString().contains("mBackStackNesting=0"));
    }

}
