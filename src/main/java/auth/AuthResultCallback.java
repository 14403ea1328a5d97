package auth;

/**
 * Receives the outcome of the SMS authentication started from the terms page.
 */
public interface AuthResultCallback {

    void onResult(AuthResult result);
}
