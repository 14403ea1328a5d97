package login;

/**
 * The login service that LoginManager installed.
 */
public final class LoginSession {
    public static final LoginSession INSTANCE = new LoginSession();

    /**
     * Volatile, so a service installed on one thread is seen by every other thread; null until
     * apply runs.
     */
    volatile LoginService loginService;

    private LoginSession() {
    }

    public LoginService getLoginService() {
        return loginService;
    }

    public boolean isLoggedIn() {
        return loginService != null && loginService.isLoggedIn();
    }

    /**
     * Needs apply to have run first. isLoggedIn instead answers false when no service is
     * installed.
     */
    public String getUserId() {
        return loginService.getUserId();
    }
}
