/*
 * Names a checked device state: GOOD or one of five threat kinds.
 */
package sg.com.talbera.android.apple;

public enum DeviceThreat {
    ROOTED, DEBUGGABLE, DEBUGGER_ATTACHED, HOOKED, GOOD, UNRELIABLE_SOURCE_DOWNLOAD
}
