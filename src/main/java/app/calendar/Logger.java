/*
 * Wraps android.util.Log in two stateless static methods, so callers need no Log import and never
 * pass Log a null message.
 */
package app.calendar;

import android.util.Log;

/**
 * The app's log calls: a tag and a message, at debug or error level. A null message is logged as
 * "null".
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
