package auth;

import java.util.concurrent.Callable;

import login.LoginSession;
import tasks.Task;

/**
 * Login, logout and session refresh off the main thread; the callback runs on the main thread.
 */
public final class AuthClient {
    public interface Callback {
        void onFailure();

        void onSuccess(Object result);
    }

    /**
     * Exchanges the sign-in page's code for a login; a login that ends logged out is a failure.
     */
    public static void loginWithCode(final String code, Callback callback) {
        run(() -> {
            LoginSession.INSTANCE.getLoginService().login(code);
            if (!LoginSession.INSTANCE.isLoggedIn()) {
                throw new AuthException("Login failed.");
            }
            return null;
        }, callback);
    }

    public static void logout(Callback callback) {
        run(() -> {
            LoginSession.INSTANCE.getLoginService().logout();
            return null;
        }, callback);
    }

    public static void refreshSession(Callback callback) {
        run(() -> LoginSession.INSTANCE.getLoginService().authRequest("jid"), callback);
    }

    private static void run(Callable<?> work, final Callback callback) {
        Task.run(work, new Task.Callback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError() {
                callback.onFailure();
            }
        });
    }
}
