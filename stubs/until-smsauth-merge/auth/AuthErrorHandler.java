// Temporary stand-in for the smsauth branch's class, only so the partner SDK compiles and runs here: delete stubs/until-smsauth-merge when that branch is merged.
package auth;
public final class AuthErrorHandler {
    public static void showResultError(android.app.Activity a, AuthResult r) {}
    public static void showVolleyError(android.app.Activity a, com.android.volley.VolleyError e) {}
}
