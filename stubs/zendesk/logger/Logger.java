// Stand-in for zendesk.logger.Logger of the Zendesk Android SDK (zendesk.android:zendesk-android),
// which this machine's registries do not serve. Only the members the code calls, under the short
// names the code uses: a and d debug, b and e error, c warning, f info. A Throwable among the
// arguments is logged with its stack trace; other arguments are formatted into the message.
package zendesk.logger;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void a(String tag, String message, Object... args) {
        write(Log.DEBUG, tag, message, args);
    }

    public static void b(String tag, String message, Object... args) {
        write(Log.ERROR, tag, message, args);
    }

    public static void c(String tag, String message, Object... args) {
        write(Log.WARN, tag, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        write(Log.DEBUG, tag, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        write(Log.ERROR, tag, message, args);
    }

    public static void f(String tag, String message, Object... args) {
        write(Log.INFO, tag, message, args);
    }

    private static void write(int priority, String tag, String message, Object... args) {
        Throwable error = null;
        String text = message != null ? message : "null";
        if (args != null && args.length > 0) {
            if (args[args.length - 1] instanceof Throwable) {
                error = (Throwable) args[args.length - 1];
            }
            try {
                text = String.format(text, args);
            } catch (Exception ignored) {
                // A message without format specifiers is logged as it is.
            }
        }
        if (error != null) {
            text = text + "\n" + Log.getStackTraceString(error);
        }
        Log.println(priority, tag != null ? tag : "Zendesk", text);
    }
}
