package bear.notes.qten.util;

import org.joda.time.LocalDate;

/**
 * Today as yyyy-MM-dd, the date key of records and the calendar.
 */
public class DateUtils {
    public static String getToday() {
        return LocalDate.now().toString("yyyy-MM-dd");
    }

    public static String getCurrentDate() {
        return getToday();
    }
}
