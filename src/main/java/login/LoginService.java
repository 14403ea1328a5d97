package login;

import com.android.volley.VolleyError;

import org.json.JSONException;

import app.token.AuthResult;
import auth.AuthException;
import errors.MainThreadException;

/**
 * Login with an authorization code, token requests and logout. Every call but the URL getters,
 * isLoggedIn and getUserId blocks and must run off the main thread.
 */
public interface LoginService {
    void login(String authorizationCode) throws VolleyError, AuthException;

    void logout() throws AuthException;

    AuthResult authRequest(String authType) throws VolleyError, AuthException;

    void saveAccessToken(String accessToken, String userId) throws AuthException, MainThreadException, JSONException;

    String getWebAuthUrl(String authType);

    String getWebAuthScheme(String authType);

    String getUserId();

    boolean isLoggedIn();
}
