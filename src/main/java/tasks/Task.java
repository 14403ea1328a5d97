/*
 * Each call starts its own thread. The Handler is created on the main looper before the thread
 * starts, and the outcome is posted back through it.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs blocking work on a new thread and reports its outcome on the main thread.
 */
public final class Task {
    public interface Callback {
        void onSuccess(Object result);

        void onError();
    }

    public static void run(final Callable<?> work, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object result = null;
            boolean success;
            try {
                result = work.call();
                success = true;
            } catch (Exception e) {
                success = false;
            }
            // Copied into final locals so the posted lambda can capture them.
            final Object value = result;
            final boolean ok = success;
            main.post(() -> {
                // This null check runs on the main thread, after the work has finished either way.
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess(value);
                } else {
                    callback.onError();
                }
            });
        }).start();
    }
}
