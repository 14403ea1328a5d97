package network;

import login.LoginSession;
import tasks.Task;

/**
 * Gets a valid login token (refreshing it when it has expired) off the main thread.
 */
public final class TokenRefresher {
    public static void refresh(Task.Callback callback) {
        Task.run(() -> LoginSession.INSTANCE.getLoginService().authRequest("jid"), callback);
    }
}
