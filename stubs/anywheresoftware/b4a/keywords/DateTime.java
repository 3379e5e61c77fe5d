// Stand-in for the B4A runtime's DateTime keyword (anywheresoftware.b4a.keywords.DateTime). Written from this app's callers.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Ticks are milliseconds since 1970. DateFormat defaults to MM/dd/yyyy, times are HH:mm:ss; parsing is strict. */
public class DateTime {
    private static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static void setDateFormat(String f) {
        dateFormat = f;
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setLenient(false);
        return f;
    }

    public static String Date(long ticks) {
        return format(dateFormat).format(new Date(ticks));
    }

    public static String Time(long ticks) {
        return format(timeFormat).format(new Date(ticks));
    }

    /** Throws (unchecked, cause ParseException) when the text does not match DateFormat. */
    public static long DateParse(String date) {
        try {
            return format(dateFormat).parse(date).getTime();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    private static Calendar cal(long ticks) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c;
    }

    public static int GetYear(long ticks) {
        return cal(ticks).get(Calendar.YEAR);
    }

    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = cal(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
