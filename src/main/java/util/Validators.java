/*
 * Offers two input checks through a singleton: a strict day/month/year date check and an email
 * pattern check.
 */
package util;

import android.util.Patterns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class Validators {

    public static final Validators INSTANCE = new Validators();

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "dd/MM/yyyy", Locale.ENGLISH
    );

    private Validators() {
    }

    public final boolean isValidDate(String date) {
        // strict parsing rejects impossible dates such as 31/02
        dateFormat.setLenient(false);
        try {
            // Only whether a ParseException is thrown matters; "29/02/2024" parses and returns
            // true, while "29/02/2023" fails and returns false.
            dateFormat.parse(date);
        } catch (ParseException pe) {
            return false;
        }
        return true;
    }

    public final boolean isValidEmail(String email) {
        // matches() requires the whole string to fit Patterns.EMAIL_ADDRESS, so trailing text
        // fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
