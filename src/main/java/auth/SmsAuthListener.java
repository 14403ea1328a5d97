package auth;

/**
 * Told of every SMS-auth reply and of the call that produced it.
 */
public interface SmsAuthListener {

    void setCheckStatus(AuthResult status, int requestType);
}
