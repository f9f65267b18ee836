/*
 * Checks DateFormatter's two conversions under the UK default locale: day/month/two-digit year,
 * with or without a time, becomes "dd MMM yyyy", and day/month/four-digit year becomes yyyy-MM-dd;
 * unparsable input gives an empty string.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/** Dates as the server sends them, turned into what screens show and what requests carry. */
public class DateFormatterTest {

    private DateFormatter formatter() {
        // The default locale is set before the formatter is built so the month name reads "Mar".
        Locale.setDefault(Locale.UK);
        return new DateFormatter();
    }

    @Test
    public void displayDateTakesDateTimeOrDateOnly() {
        DateFormatter formatter = formatter();
        assertEquals("05 Mar 2024", formatter.toDisplayDate("05/03/24 10:11:12"));
        assertEquals("05 Mar 2024", formatter.toDisplayDate("05/03/24"));
        assertEquals("", formatter.toDisplayDate("next week"));
    }

    @Test
    public void isoDateComesFromDayMonthYear() {
        DateFormatter formatter = formatter();
        assertEquals("2024-03-05", formatter.toIsoDate("05/03/2024"));
        assertEquals("", formatter.toIsoDate("2024-03-05x"));
    }
}
