/*
 * Static helpers that turn saving-plan dates into display strings and test whether optional date
 * strings are set. Most formatters use the locale from UiHelper.getSwedishLocale, but the
 * month-name helpers read month names from the device's default locale. String inputs are parsed
 * with java.sql.Date.valueOf, so they must be in yyyy-mm-dd form, or valueOf throws
 * IllegalArgumentException. The Date formatters return an empty string for a null date.
 */
package he;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import se.velvivio.api.domain.FundDepot;
import se.velvivio.api.domain.MonthlySavings;
import se.velvivio.ui.util.UiHelper;

public class SavingsDateFormatter {

    public static String formatMonthYear(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy", UiHelper.getSwedishLocale());
        // The date is formatted twice: once for the upper-cased first character and once for the
        // rest, since a month name can start in lower case.
        return Character.toUpperCase(simpleDateFormat.format(date).charAt(0)) + simpleDateFormat.format(date).substring(1);
    }

    public static String formatLastDayOfMonth(Date date) {
        if (date != null) {
            Calendar calendar = Calendar.getInstance(); // gets a calendar using the default time zone and locale.
            calendar.setTime(date);

            // For a February in a leap year this gives 29, so the pattern becomes "yyyy-MM-29" and
            // the day is always the month's last, whatever day the date had.
            int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-" + lastDay, UiHelper.getSwedishLocale());
            return simpleDateFormat.format(date);
        }

        return "";
    }

    /**
     * Only month names are joined, with no year, so a pause across a year boundary reads like any
     * other two-month range.
     */
    public static String formatPauseRange(MonthlySavings monthlySavings) {
        java.sql.Date pauseStartSqlDate = java.sql.Date.valueOf(monthlySavings.getPauseStartDate());
        java.sql.Date pauseStopSqlDate = java.sql.Date.valueOf(monthlySavings.getPauseStopDate());
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(pauseStartSqlDate);
        Calendar stopDate = Calendar.getInstance();
        stopDate.setTime(pauseStopSqlDate);

        int sMonth = startDate.get(Calendar.MONTH);
        int eMonth = stopDate.get(Calendar.MONTH);
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        // getMonths returns thirteen entries, but Calendar.MONTH is 0 to 11, so the lookup stays
        // within the filled entries.
        String months[] = dfs.getMonths();
        String monthStart = months[sMonth];
        String monthEnd = months[eMonth];

        return monthStart.concat(" - ").concat(monthEnd);
    }

    public static String formatFirstOfMonth(Date date) {
        if (date != null) {
            // The day is a literal "01" in the pattern, so any date in the month maps to the first
            // day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-01", UiHelper.getSwedishLocale());
            return simpleDateFormat.format(date);
        }

        return "";
    }

    public static String formatStartDateOrDefault(String startDate, String defaultDate) {
        if (startDate != null && !startDate.isEmpty()) {
            java.sql.Date sqlDate = java.sql.Date.valueOf(startDate);
            Calendar c = Calendar.getInstance();
            c.setTime(sqlDate);
            Calendar currentDate = Calendar.getInstance();
            currentDate.getTime();

            // The parsed start date is midnight local time, so a start date of today is already
            // past and falls through to defaultDate.
            if (currentDate.before(c)) {
                int month = c.get(Calendar.MONTH);
                int year = c.get(Calendar.YEAR);
                DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
                String months[] = dfs.getMonths();
                // A future start date becomes a capitalized month name, the year and a trailing "
                // *".
                return Character.toUpperCase(months[month].charAt(0)) +
                        months[month].substring(1) + " " + year + " *";
            }
        }

        return defaultDate;
    }

    public static boolean hasStartDate(FundDepot fundDepot) {
        // True only when the nested start date string is non-null and non-empty.
        return fundDepot.getMonthlySavings().getStartDate() != null && !fundDepot.getMonthlySavings().getStartDate().isEmpty();
    }

    public static boolean hasPauseStartDate(MonthlySavings monthlySavings) {
        String pausedStartDate = monthlySavings.getPauseStartDate();
        return pausedStartDate != null && !pausedStartDate.isEmpty();
    }
}
