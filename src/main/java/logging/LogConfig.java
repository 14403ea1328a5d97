package logging;

import android.util.Log;

/**
 * Debug logging of the analytics SDK, off unless {@link #enabled} is set.
 */
public final class LogConfig {

    public static boolean enabled = false;

    public static void log(Class<?> source, String message) {
        if (enabled) {
            Log.d(source.getName(), message);
        }
    }
}
