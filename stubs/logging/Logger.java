package logging;

import android.util.Log;

/** Firestore's log; level 1 (debug) lines are written only when debug logging is on. */
public final class Logger {
    public static boolean debug;

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static void log(int level, String tag, String format, Object... args) {
        if (level > 1 || debug) Log.println(level > 1 ? Log.WARN : Log.DEBUG, "Firestore", tag + ": " + String.format(format, args));
    }
}
