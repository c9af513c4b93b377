// Stands in for the ad/marketing collector SDK's log class (not in the tree): writes to android.util.Log.
package app.logging;

import android.util.Log;

public final class Logger {
    private static int level = Log.VERBOSE;

    private Logger() {
    }

    /** Messages below this android.util.Log priority are dropped. */
    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    private static void log(int priority, String tag, Throwable t, String msg, Object... args) {
        if (priority < level) return;
        String text = args.length == 0 ? msg : String.format(msg, args);
        Log.println(priority, tag, t == null ? text : text + '\n' + Log.getStackTraceString(t));
    }

    public static void trace(String method, Object... args) {
        log(Log.VERBOSE, "trace", null, method + java.util.Arrays.toString(args));
    }

    public static void debug(String tag, String msg, Object... args) {
        log(Log.DEBUG, tag, null, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        log(Log.INFO, tag, null, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        log(Log.WARN, tag, null, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        log(Log.ERROR, tag, null, msg, args);
    }

    public static void error(Throwable t, String tag, String msg, Object... args) {
        log(Log.ERROR, tag, t, msg, args);
    }

    public static void exception(Throwable t, String tag, String msg, Object... args) {
        log(Log.ERROR, tag, t, msg, args);
    }

    public static void report(String tag, String what, Throwable t) {
        log(Log.ERROR, tag, t, what);
    }

    public static void d(String tag, String msg, Object... args) {
        debug(tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        warn(tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        error(tag, msg, args);
    }
}
