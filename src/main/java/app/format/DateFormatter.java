/*
 * Reformats day-first date strings into a display form or a year-month-day form, using
 * SimpleDateFormat instances built once per DateFormatter with the locale current at construction.
 * Unparseable input never throws: the stack trace is printed and an empty string is returned.
 */
package app.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
   private final SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
   private final SimpleDateFormat longDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
   private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yy HH:mm:ss", Locale.getDefault());
   private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
   private final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

   /**
    * The pattern with a time part is tried first, then the date-only one; either way the output is
    * day, the month name abbreviated for that locale and a four-digit year, so any time part is
    * dropped.
    */
   public final String toDisplayDate(String value) {
      try {
         Date d = this.dateTimeFormat.parse(value);
         return this.displayDateFormat.format(d).toString();
      } catch (Exception e) {
         // fall back to the date-only pattern
         try {
            Date date = this.shortDateFormat.parse(value);
            return this.displayDateFormat.format(date).toString();
         } catch (Exception e1) {
            e1.printStackTrace();
            return "";
         }
      }
   }

   /**
    * Input must be day/month/four-digit year; the same fields come back reordered as
    * year-month-day with hyphens.
    */
   public final String toIsoDate(String value) {
      try {
         Date date = this.longDateFormat.parse(value);
         return this.isoDateFormat.format(date).toString();
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }
}
