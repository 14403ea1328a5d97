package auth;

/**
 * Marks the presenter of the SMS-auth screen.
 */
public interface AuthPresenter {
}
