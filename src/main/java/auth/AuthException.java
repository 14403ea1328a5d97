package auth;

/**
 * No usable login: not logged in, or the login can no longer be refreshed.
 */
public class AuthException extends Exception {
    public AuthException() {
    }

    public AuthException(String message) {
        super(message);
    }
}
