// Temporary stand-in for the smsauth branch's class, only so the partner SDK compiles and runs here: delete stubs/until-smsauth-merge when that branch is merged.
package auth;
public class AuthResult implements java.io.Serializable {
    private String resultStatus, authStatus;
    public String getResultStatus() { return resultStatus; } public void setResultStatus(String s) { resultStatus = s; }
    public String getAuthStatus() { return authStatus; } public void setAuthStatus(String s) { authStatus = s; }
}
