/*
 * Callback contract through which a result message and a tag string are delivered.
 */
package app.domain;

public interface ResultCallback {
   void onResult(String message, String tag);
}
