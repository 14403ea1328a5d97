/*
 * Each operation wraps a blocking LoginService call in a Callable and passes it to Task, which
 * runs it on a new thread. The private run method turns Task's untyped callback into this typed
 * Callback.
 */
package session;

import login.LoginSession;
import tasks.Task;

/**
 * Logout and setting an external access token, off the main thread; the callback (may be null)
 * runs on the main thread.
 */
public final class SessionManager {
    public interface Callback<T> {
        void onError();

        void onSuccess(T result);
    }

    public static void logout(Callback<Void> callback) {
        run(() -> {
            // The service is read when the thread runs. If apply has not installed one, the call
            // throws, and onError is reported.
            LoginSession.INSTANCE.getLoginService().logout();
            return null;
        }, callback);
    }

    public static void setAccessToken(String accessToken, String userId, Callback<Void> callback) {
        run(() -> {
            LoginSession.INSTANCE.getLoginService().saveAccessToken(accessToken, userId);
            return null;
        }, callback);
    }

    private static void run(java.util.concurrent.Callable<?> work, final Callback<Void> callback) {
        // A null callback is passed on as null, and Task skips reporting once the work finishes.
        Task.run(work, callback == null ? null : new Task.Callback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(null);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
