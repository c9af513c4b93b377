/*
 * Collects static helpers with no shared state. They cover Swedish-locale text and date
 * formatting, phone and person number formatting, screen size and tablet checks, keyboard hiding,
 * orientation locking, a network check, and a blocking fetch of a status page. Several methods
 * read fields from "yyyy-MM-dd" strings by fixed character positions, so their input must have
 * exactly that layout. fetchServiceStatus does network I/O synchronously, so it must run off the
 * main thread.
 */
package se.velvivio.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RatingBar;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.extensions.ColorResolver;
import app.flow.Logger;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.LocalDate;

import se.velvivio.R;

@Instrumented
public class UiHelper {

    /**
     * Lowercases with the Swedish locale, then uppercases the first character and every character
     * that follows a non-letter-or-digit: "ANNA-KARIN SVENSSON" becomes "Anna-Karin Svensson". An
     * empty string skips the loop and is returned empty.
     */
    public static String toTitleCase(String s) {
        if (s == null) {
            return null;
        }

        String result = s.toLowerCase(getSwedishLocale());

        for (int i = 0; i < result.length(); i++) {
            if (i == 0) {
                result = String.format("%s%s",
                        Character.toUpperCase(result.charAt(0)),
                        result.substring(1)
                );
            }

            if (!Character.isLetterOrDigit(result.charAt(i))) {
                int start = i + 1;
                // A separator in the last position has nothing after it and is skipped. Rebuilding
                // the string with substring(i + 2) keeps its length, so the loop index stays
                // valid.
                if (start < result.length()) {
                    result = String.format("%s%s%s",
                            result.subSequence(0, start),
                            Character.toUpperCase(result.charAt(start)),
                            result.substring(i + 2)
                    );
                }
            }
        }
        return result;
    }

    /**
     * Decides from the configuration's screen size bucket, not from pixel dimensions.
     */
    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public static void tintRatingBar(RatingBar ratingBar, Context context) {
        // Expects the progress drawable to be a LayerDrawable with at least three layers; layers 0
        // and 2 are tinted and layer 1 keeps its own color.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        int color = ColorResolver.resolveColor(context, R.attr.pictogramColor, R.color.pictogramColor);
        stars.getDrawable(0).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }

        // Example: "+46 701234567" becomes "46701234567" here and is returned as "+46 70 12 34
        // 567". A "+" is always prepended, whether or not the input had one.
        phone = phone.replace("+", "").replace(" ", "");

        // Too short to format; returned as is.
        if (phone.length() < 5) {
            return phone;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("+");
        builder.append(phone.substring(0, 2));
        // Digits from index 2 onward go out in pairs until exactly three remain, and those three
        // form the last group. An even remainder ends on a pair: "4670123456" gives "+46 70 12 34
        // 56".
        for (int i = 2; i < phone.length(); i++) {
            if (phone.substring(i).length() == 3) {
                builder.append(" ");
                builder.append(phone.substring(i, i + 3));

                // Now we need to add two because we use three numbers.
                i += 2;
            } else {
                builder.append(" ");
                builder.append(phone.substring(i, i + 2));

                // Now we need to add one because we use two numbers.
                i++;
            }
        }

        return builder.toString();
    }

    public static String formatPersonNumber(String personNumber) {
        if (personNumber == null) {
            return null;
        }

        // Inserts a hyphen before the last four characters: "199001011234" gives "19900101-1234".
        // Any other length, including an already hyphenated number, is returned as it came.
        if (personNumber.length() == 12) {
            return personNumber.substring(0, 8) + "-" + personNumber.substring(8);
        } else if (personNumber.length() == 10) {
            return personNumber.substring(0, 6) + "-" + personNumber.substring(6);
        } else {
            return personNumber;
        }
    }

    public static Date parseIsoDate(String isoDate) {
        // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next month
        // instead of failing, and text after the date is ignored.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", getSwedishLocale());

        try {
            return parser.parse(isoDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getNextDueDate(int dueDay) {
        LocalDate localDate = new LocalDate();
        // If today is on or past dueDay, the due date moves to next month: on day 15 with dueDay
        // 10 it is day 10 of next month, and on day 5 it is day 10 of this month. withDayOfMonth
        // throws if that month has no such day.
        if (localDate.getDayOfMonth() >= dueDay) {
            return localDate.plusMonths(1).withDayOfMonth(dueDay).toString("YYYY-MM-dd");
        } else {
            return localDate.withDayOfMonth(dueDay).toString("YYYY-MM-dd");
        }
    }

    public static int parseDayOfMonth(String date) {
        // Reads characters 8 and 9 of a "yyyy-MM-dd" string. Shorter input throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        return Integer.valueOf(date.substring(8, 10));
    }

    public static String toOrdinalSuffix(int day) {
        // Days 1, 2, 21, 22 and 31 take ":a" and every other day takes ":e", so 12 gives "12:e"
        // even though it ends in 2.
        if (day == 1 || day == 21 || day == 31 || day == 2 || day == 22) {
            return day + ":a";
        } else {
            return day + ":e";
        }
    }

    public static Locale getSwedishLocale() {
        return new Locale("sv", "SE");
    }

    public static String fetchServiceStatus() {
        String status = "";

        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder()
                    .addHeader("User-Agent", "Android")
                    .url("https://www.service.example/app/driftinformation/");

            // execute blocks the calling thread until the response or an error arrives.
            Response response = OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(builder)).execute();

            if (response.isSuccessful()) {
                // A non-2xx status or any exception, such as having no network, leaves the empty
                // string, so callers cannot tell a missing status from a failure.
                status = response.body().string();
            }
            response.close();
        } catch (Exception ignore) { }

        return status;
    }

    public static int parseMonthIndex(String date) {
        // Turns months 1..12 into 0..11, the range getSwedishMonthName expects: "03" gives 2.
        return Integer.valueOf(date.substring(5, 7)) - 1;
    }

    public static String getSwedishMonthName(int month) {
        DateFormatSymbols dfs = DateFormatSymbols.getInstance(new Locale("SV", "SE"));
        // month must be 0..11; a value outside that range throws ArrayIndexOutOfBoundsException.
        return dfs.getMonths()[month];
    }

    public enum ScreenSize {
        small,
        normal,
        large,
        xlarge,
        unknown,
        seveninch
    }

    public static ScreenSize getScreenSize(Activity activity) {
        int width, height;

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Width and height are swapped in landscape, so width is the side that is horizontal in
        // portrait. The thresholds below compare raw pixels, not dp.
        if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        } else {
            width = metrics.heightPixels;
            height = metrics.widthPixels;
        }

        // The first match wins, checked from widest to narrowest: a width of 540 gives large, 320
        // by 480 gives normal, and 320 by 440 gives small.
        if (width >= 720) {
            return ScreenSize.xlarge;
        } else if (width >= 600) {
            return ScreenSize.seveninch;
        } else if (width >= 480) {
            return ScreenSize.large;
        } else if (height >= 470 && width >= 320) {
            return ScreenSize.normal;
        } else if (height >= 426 && width >= 320) {
            return ScreenSize.small;
        } else {
            return ScreenSize.unknown;
        }
    }

    public static String toDateOnly(String dateTime) {
        try {
            // Both patterns use the default locale. Input without the time part fails to parse and
            // is returned unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (ParseException pe) { }

        return dateTime;
    }

    /**
     * Returns the current date together with the current time of day; the time fields are not
     * changed.
     */
    public static Calendar getToday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        return calendar;
    }

    public static String normalizeSpaces(String value) {
        // Collapses only runs of spaces, so tabs and newlines inside the text stay; "  a   b "
        // becomes "a b".
        return value.trim().replaceAll(" +", " ");
    }

    public static int parseYear(String date) {
        return Integer.valueOf(date.substring(0, 4));
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            View view = activity.getCurrentFocus();

            // When nothing has focus there is no window token, and the keyboard is left as it is.
            if (imm != null && view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.error("Helper", "hideVirtualKeyboard", e);
        }
    }

    /**
     * Uses the given view's window token, so it works even when the activity has no focused view.
     */
    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null && view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.error("Helper", "hideVirtualKeyboard", e);
        }
    }

    public static boolean isValidDate(int cycleTypeYear, int cycleTypeMonth, int cycleTypeDay, int year, int month, int day) {
        GregorianCalendar gc = new GregorianCalendar();

        return (gc.isLeapYear(cycleTypeYear) && cycleTypeMonth < 2 && cycleTypeDay < 29 && month > 1)
                || (gc.isLeapYear(year) && month > 1);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true for any active network, including one that is not yet connected.
        return activeNetworkInfo != null;
    }

    public static void allowRotation(Activity activity) {
        // On Android O this method does nothing and the orientation stays as it was.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            WindowManager manager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
            int rotation = manager.getDefaultDisplay().getRotation();

            Configuration config = activity.getResources().getConfiguration();
            switch (config.orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    // Locks the activity to the orientation it is showing now. In portrait,
                    // rotation 0 or 270 maps to PORTRAIT and any other rotation to
                    // REVERSE_PORTRAIT.
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                    break;
                default:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }
        }
    }

    public static void setPortrait(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // USER lets the orientation follow the user's rotation setting again, which undoes a
            // lock set by allowRotation.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }
}
