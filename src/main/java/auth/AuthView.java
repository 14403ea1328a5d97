package auth;

/**
 * The screen driven by the SMS-auth presenter.
 */
public interface AuthView {

    void setAuthenticated(boolean successful);
}
