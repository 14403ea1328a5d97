/*
 * Plain serializable holder whose setters store each reply field as given, with no checks.
 */
package auth;

import java.io.Serializable;

/**
 * The reply of the SMS-auth calls (result_status, result_detail, auth_status, lock_countdown,
 * lock_type), also handed to SmsAuthActivity as the extra "checkSmsAuthExtra".
 */
public class AuthResult implements Serializable {

    /**
     * AuthErrorHandler compares this with "MAINTENANCE" to pick its message.
     */
    private String resultStatus;
    private String resultDetail;
    private String authStatus;
    /**
     * Stays 0 until set, while the String fields stay null.
     */
    private int lockCountdown;
    private String lockType;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public int getLockCountdown() {
        return lockCountdown;
    }

    public void setLockCountdown(int lockCountdown) {
        this.lockCountdown = lockCountdown;
    }

    public String getLockType() {
        return lockType;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }
}
