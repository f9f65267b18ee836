/*
 * Has no state; getData throws a NullPointerException on every call.
 */
package sg.com.talbera.android.model2;

public final class DataHolder {
    public final Object getData() {
        throw null;
    }
}
