/*
 * Holds no text; getText throws a NullPointerException on every call.
 */
package sg.com.talbera.android.model2;

public final class TextHolder {
    public final String getText() {
        throw null;
    }
}
