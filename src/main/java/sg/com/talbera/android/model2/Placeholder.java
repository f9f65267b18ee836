/*
 * Declares a final class whose body is empty: no state, no methods.
 */
package sg.com.talbera.android.model2;

public final class Placeholder {
}
