/*
 * Runs the login lifecycle on top of registered token providers, a token cache and a preference
 * store. login trades an authorization code for a token and user id, and saveAccessToken installs
 * a token obtained elsewhere. authRequest hands out cached tokens and refreshes them when they
 * have expired, and logout cancels and clears everything. Tokens are cached under ids of the form
 * authType/providerKey, and the loggedIn and userId preferences gate access. login, logout,
 * authRequest and saveAccessToken refuse the main thread, wrap their work in UserLog sections and
 * announce login and logout as local broadcasts.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.MalformedJsonException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.raeserver.engine.RequestUtils;
import jp.co.valvilio.api.raeserver.engine.model.TokenResult;
import jp.co.valvilio.sdtd.user.tokendb.TokenCache;
import jp.co.valvilio.sdtd.user.tokendb.TokenData;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.toolbox.Volley;

import app.token.AuthResult;
import app.token.AuthorizeUrl;
import app.token.TokenProvider;

import auth.AuthException;
import errors.MainThreadException;

import session.SessionStore;

import util.Hasher;

import app.barcode.BarcodeApi;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

final class LoginServiceImpl implements LoginService {
    /**
     * Zero-length array that parseTokenList returns for an empty input string.
     */
    public static final String[] EMPTY_STRINGS = new String[0];
    LoginStore state;
    /**
     * Maps each authType to its TokenProvider; being a LinkedHashMap it keeps registration order,
     * so getFirstAuthType returns the type registered earliest.
     */
    LinkedHashMap authProviders;
    /**
     * Maps authType to AuthorizeUrl and is read only by getWebAuthUrl and getWebAuthScheme,
     * separately from the token providers.
     */
    LinkedHashMap webAuthProviders;
    Context context;
    RequestQueue requestQueue;
    TokenCache tokenCache;

    public LoginServiceImpl(Context context, RequestQueue requestQueue, TokenCache tokenCache, LoginPreferences state)  {
        this.authProviders = new LinkedHashMap();
        this.webAuthProviders = new LinkedHashMap();
        this.context = context;
        this.requestQueue = requestQueue;
        this.tokenCache = tokenCache;
        this.state = state;
    }

    public final void registerAuthProvider(String authType, TokenProvider<?> authProvider) {
        // An empty authType, or one containing character 47, is rejected; the type becomes the
        // first segment of cache ids of the form authType/providerKey, which cancelAllTokens
        // splits on '/' to find the provider again.
        if(authType.length() <= 0 || authType.indexOf(47) != -1) {
            throw new IllegalArgumentException("Invalid format of authType");
        }
        UserLog.logDebug(".registerAuthProvider() \'%s\' -> %s", authType, authProvider.getClass().getSimpleName());
        // Registering the same authType again replaces its provider but keeps the type's original
        // place in the iteration order.
        this.authProviders.put(authType, authProvider);
    }

    public final void registerWebAuthProvider(String authType, AuthorizeUrl webAuthProvider) {
        UserLog.logDebug(".registerWebAuthProvider() \'%s\' -> %s", authType, webAuthProvider.getClass().getSimpleName());
        this.webAuthProviders.put(authType, webAuthProvider);
    }

    /**
     * Cancels every cached token with its provider, empties the cache and clears the loggedIn
     * flag; the logout broadcast goes out only when the flag was set, so a repeated call, such as
     * the one at the start of login, stays silent.
     */
    @Override
    public final synchronized void logout() throws AuthException {
        LoginServiceFactory.checkNotMainThread();
        UserLog.beginLog();

        try {
            UserLog.logDebug(".logout()");
            // Cancellation has to run before clearCache because it iterates the cached tokens;
            // cancelToken swallows its own failures, so the cache is still cleared.
            this.cancelAllTokens(this.tokenCache.getAllTokens());
            this.tokenCache.clearCache();
            if(((LoginPreferences) this.state).preferences.getBoolean("loggedIn", false)) {
                ((LoginPreferences) this.state).preferences.edit().putBoolean("loggedIn", false).commit();
                Intent intent = new Intent("com.rakuten.esd.sdk.events.user.logout");
                intent.putExtra("logoutMethod", "single");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } catch (RuntimeException exception) {
            UserLog.logException("LoginServiceImpl", "logout failed", exception);
            throw exception;
        } finally {
            UserLog.endLog();
        }

    }

    @Override
    public final String getWebAuthUrl(String authType) {
        // An authType with no registered AuthorizeUrl makes get return null, so toUrl then throws
        // NullPointerException; getWebAuthScheme behaves the same way.
        AuthorizeUrl webAuthProvider = (AuthorizeUrl)this.webAuthProviders.get(authType);
        return webAuthProvider.toUrl();
    }

    @Override
    public final String getWebAuthScheme(String authType) {
        AuthorizeUrl webAuthProvider = (AuthorizeUrl)this.webAuthProviders.get(authType);
        return webAuthProvider.getRedirectUri();
    }

    /**
     * Trades an authorization code for tokens through the first registered provider, after logging
     * out so no earlier tokens or flags survive; it then stores the user id, sets loggedIn, caches
     * the token and broadcasts the user id and the login.
     */
    @Override
    public final synchronized void login(String authorizationCode) throws VolleyError, AuthException {
        if(authorizationCode == null) {
            throw new NullPointerException("authorizationCode must not be null");
        } else {
            LoginServiceFactory.checkNotMainThread();
            String authType = this.getFirstAuthType();
            TokenProvider authProvider = this.getAuthProvider(authType);
            UserLog.beginLog();
            AuthResult token;
            try {
                UserLog.logDebug(".login() of \'%s\'", authType);
                // logout is synchronized on the same object, and Java monitors are reentrant, so
                // calling it while login holds the lock does not block.
                this.logout();
                UserLog.logDebug("requesting token using \'%s\' [%s]", authType, authProvider.getClass().getSimpleName());
                token = authProvider.fetchAccessToken(this.requestQueue, authorizationCode);
                String userId = authProvider.fetchEasyId(this.requestQueue, token.getAccessToken());
                // Without a user id the login is undone and AuthException is thrown; at this point
                // neither the loggedIn flag nor a token has been stored.
                if (userId == null){
                    this.logout();
                    throw new AuthException("User id could not be retrieved.");
                }
                ((LoginPreferences) this.state).preferences.edit().putString("userId", userId).commit();
                ((LoginPreferences) this.state).preferences.edit().putBoolean("loggedIn", true).commit();
                // If the new token is already expired, storeToken drops it while loggedIn stays
                // true, and the next authRequest finds no cached token and logs out.
                this.storeToken(authType, authProvider, token);
                // The user id broadcast is skipped for an empty id, while the login broadcast is
                // always sent once the token has been handled.
                if (!android.text.TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent("com.rakuten.esd.sdk.events.user.easyid");
                    intent.putExtra("easyid", userId);
                    LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
                }
                Intent intent = new Intent("com.rakuten.esd.sdk.events.user.login");
                intent.putExtra("loginMethod", "password");
                LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
            } catch (VolleyError | RuntimeException exception) {
                UserLog.logException("LoginServiceImpl", "login failed", exception);
                throw exception;
            } finally {
                UserLog.endLog();
            }

        }
    }

    /**
     * Returns a usable token for authType: it requires the loggedIn flag, serves the cached token,
     * and refreshes it when it has expired and no session is active; with no cached or refreshable
     * token it logs out and throws AuthException.
     */
    @Override
    public final AuthResult authRequest(String authType) throws VolleyError, AuthException {
        if(authType == null) {
            throw new NullPointerException("Authtype must not be null");
        } else {
            LoginServiceFactory.checkNotMainThread();
            UserLog.beginLog();

            AuthResult token = null;
            boolean tokenStored = false;
            try {
                UserLog.logDebug(".authRequest() using %s", authType);
                this.checkLoggedIn();
                TokenProvider authProvider1 = this.getAuthProvider(authType);
                // Locking the provider object serializes lookups and refreshes for the same
                // provider, so two threads cannot both find an expired token and refresh it twice.
                synchronized (authProvider1){
                    // For example, authType "main" with provider cache key "abc" gives the id
                    // "main/abc", the same form that storeToken writes.
                    String cacheKey = String.format(Locale.ENGLISH, "%s/%s", new Object[]{authType, authProvider1.getCacheKey()});
                    TokenData tokenData = this.tokenCache.getToken(cacheKey);
                    if(tokenData != null) {
                        UserLog.logDebug("got cached token, id=%s", cacheKey);

                        // while a session is active the cached token is used even when it has expired
                        if (new SessionStore(context).isSessionActive()) {
                            token = new AuthResult(tokenData.getToken(), tokenData.getValidUntil(), authProvider1.deserialize(tokenData.getTokenData()));
                            tokenStored = true;
                        } else {
                            if (tokenData.isExpired()) {
                                UserLog.logDebug("token expired -> refresh");
                                // The expired entry is removed before refreshing, so if the
                                // refresh yields null nothing stale stays cached and the code
                                // below logs out.
                                this.tokenCache.removeToken(tokenData.getTokenId());
                                token = this.refreshToken(tokenData, authProvider1);
                            } else {
                                token = new AuthResult(tokenData.getToken(), tokenData.getValidUntil(), authProvider1.deserialize(tokenData.getTokenData()));
                                tokenStored = true;
                            }
                        }
                    }

                    if(token == null) {
                        UserLog.logError("account not supported, need manual login");
                        this.logout();
                        throw new AuthException("Account not supported, need manual login.");
                    } else if(!tokenStored) {
                        this.storeToken(authType, authProvider1, token);
                    }
                }
            }
            catch (RuntimeException exception) {
                // For these three causes the token is recovered through refreshAndLogin, which
                // pulls a refresh token out of the raw cached text instead of deserializing it; an
                // AuthException it throws leaves at once, because a sibling catch clause does not
                // see exceptions thrown by another handler.
                if(exception.getCause() instanceof NumberFormatException ||
                        exception.getCause() instanceof IllegalStateException ||
                        exception.getCause() instanceof MalformedJsonException) {
                    UserLog.logException("LoginServiceImpl", "authRequest matches causes exception", exception);
                    token = this.refreshAndLogin(authType);
                } else {
                    UserLog.logException("LoginServiceImpl", "authRequest failed runtime", exception);
                    // refreshToken wraps NetworkError and TimeoutError in a RuntimeException; the
                    // original VolleyError is unwrapped here, so callers receive the declared
                    // exception type.
                    if (exception.getCause() instanceof VolleyError) {
                        throw (VolleyError) exception.getCause();
                    }
                    throw exception;
                }
            } catch (AuthException exception) {
                UserLog.logException("LoginServiceImpl", "authRequest failed", exception);
                throw exception;
            } finally {
                UserLog.endLog();
            }

            return token;
        }
    }

    /**
     * Fallback that authRequest uses when token data fails to parse: it reads the cached entry
     * again, collects its quoted values with parseTokenList and refreshes with the first usable
     * one; a new token is cached and returned, and anything else logs out with AuthException.
     */
    private AuthResult refreshAndLogin(String authType) throws AuthException {
        try {
            TokenProvider<?> token2 = getAuthProvider(authType);
            synchronized (token2) {
                AuthResult token = null;
                String cacheKey = String.format(Locale.ENGLISH, "%s/%s", new Object[]{authType, token2.getCacheKey()});
                TokenData tokenData = this.tokenCache.getToken(cacheKey);
                if (tokenData != null && tokenData.getTokenData() != null) {
                    String[] tokenNames = parseTokenList(tokenData.getTokenData());
                    token = this.refreshExpiredToken(token2, tokenData, tokenNames);
                }

                if (token == null) {
                    UserLog.logError("account not supported, need manual login");
                    this.logout();
                    throw new AuthException("Account not supported, need manual login.");
                } else {
                    this.storeToken(authType, token2, token);
                    return token;
                }
            }
        } catch (AuthException | RuntimeException exception) {
            // An AuthException is logged and rethrown, and a RuntimeException carrying a
            // VolleyError, as refreshExpiredToken throws for network failures, becomes an
            // AuthException about the connection; any other RuntimeException is logged and
            // rethrown.
            if (!(exception instanceof RuntimeException)) {
                UserLog.logException("LoginServiceImpl", "refresh failed auth exception", exception);
                throw exception;
            } else {
                if(exception.getCause() instanceof VolleyError) {

                    throw new AuthException("No active internet connection available!");

                }

                UserLog.logException("LoginServiceImpl", "refresh failed runtime exception", exception);
                throw exception;
            }
        }
    }

    /**
     * Picks a refresh token from the candidate values and asks the provider for a new token; it
     * returns null when there is no candidate, when refresh is unsupported, or when a non-Volley
     * error occurs.
     */
    private AuthResult refreshExpiredToken(TokenProvider<?> tokenProvider, TokenData tokenData, String[] tocken) {
        AuthResult token = null;
        if(tocken != null && tocken.length > 0) {
            // the first value that is neither the access token nor the token type is used as refresh token
            ArrayList tokenNames = new ArrayList(Arrays.asList(tocken));
            String refreshToken = null;
            Iterator iterator = tokenNames.iterator();

            while(iterator.hasNext()) {
                String tokenName = (String)iterator.next();
                // For example, with candidates ["abc", "BEARER", "xyz"] and cached access token
                // "abc", the value "xyz" is chosen.
                if(!tokenName.equals(tokenData.getToken()) && !tokenName.equals("BEARER")) {
                    refreshToken = tokenName;
                    break;
                }
            }

            if(refreshToken != null) {
                UserLog.logDebug("token expired -> refresh");
                UserLog.logDebug("refresh token, id=%s", tokenData.getTokenId());

                try {

                    token = tokenProvider.refreshTokenForTokenResult(this.requestQueue, refreshToken);
                } catch (UnsupportedOperationException e) {
                    UserLog.logDebug("refresh not supported");
                } catch (VolleyError exception) {
                    // Each Volley failure is mapped to a user-facing message: ServerError,
                    // ParseError and TimeoutError each have their own text, network, auth-failure
                    // and no-connection errors share the connection text, and any other type
                    // leaves the message null.
                    String errorMsg = null;
                    if (!(exception instanceof NetworkError)) {
                        if (exception instanceof ServerError) {
                            errorMsg = "The server could not be found. Please try again after some time!!";

                        } else if (!(exception instanceof AuthFailureError)) {
                            if (exception instanceof ParseError) {

                                errorMsg = "Parsing error! Please try again after some time!!";
                            } else if (!(exception instanceof NoConnectionError)) {
                                if (exception instanceof TimeoutError) {

                                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                                }
                            } else {

                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            }
                        } else {

                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        }
                    } else {

                        errorMsg = "Cannot connect to Internet...Please check your connection!";
                    }

                    // Wrapping keeps the VolleyError as the cause, which refreshAndLogin turns
                    // into an AuthException; throwing here also skips removing the cached entry
                    // below.
                    throw new RuntimeException(errorMsg, exception);
                } catch (Exception e) {
                    UserLog.logError("error while auto refreshing token: %s", e.getMessage());
                }

                // This is reached after a success or after a swallowed error, so the old entry is
                // dropped whenever a refresh token was found; refreshAndLogin then stores any new
                // token under the same id.
                this.tokenCache.removeToken(tokenData.getTokenId());
            }
        }

        return token;
    }

    /**
     * Builds a token JSON that holds only the given access token, with an empty refresh token and
     * token type, expires_in 0 and a scope entry made from an empty HashSet, and converts it
     * through the deserializer registered for TokenResult.
     */
    private static TokenResult buildTokenResult(String token) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("access_token", token);
        jsonObject.put("refresh_token", "");
        jsonObject.put("token_type", "");
        jsonObject.put("expires_in", 0);
        jsonObject.put("scope", new HashSet());
        jsonObject.put("firstTime", false);
        return new GsonBuilder().registerTypeAdapter(TokenResult.class, new RequestUtils.TokenResultDeserializer()).create()
                .fromJson(jsonObject.toString(), TokenResult.class);
    }

    /**
     * Installs an access token obtained elsewhere for the first registered auth type: it discards
     * cached tokens without cancelling them, resets the login flag, stores the user id, opens a
     * new inactive session keyed by the hashed user id, caches the token and finally sets
     * loggedIn.
     */
    @Override
    public final void saveAccessToken(String accessToken, String userId) throws AuthException, MainThreadException, JSONException {
        if(accessToken == null && userId == null) {
            throw new NullPointerException("access token and user id must not be null");
        } else {
            LoginServiceFactory.checkNotMainThread();
            String authType = this.getFirstAuthType();
            TokenProvider authProvider = this.getAuthProvider(authType);
            UserLog.beginLog();

            try {
                this.tokenCache.clearCache();
                if(((LoginPreferences) this.state).preferences.getBoolean("loggedIn", false)) {
                    ((LoginPreferences) this.state).preferences.edit().putBoolean("loggedIn", false).commit();
                    Intent i = new Intent("com.rakuten.esd.sdk.events.user.logout");
                    i.putExtra("logoutMethod", "single");
                    LocalBroadcastManager.getInstance(this.context).sendBroadcast(i);
                }


                TokenResult tokenResult = buildTokenResult(accessToken);
                long currentTime = System.currentTimeMillis();
                long TOKEN_EXPIRATION_TIME = tokenResult.getExpiresIn();
                long VALID_UNTIL_SAFETY_OFFSET = 60L;

                long duration = TOKEN_EXPIRATION_TIME + VALID_UNTIL_SAFETY_OFFSET;
                // validUntil is in epoch milliseconds; for example, if expiresIn reads as 0,
                // duration is 60 seconds and the token is valid until now plus 60000 ms.
                long validUntil = duration * 1000L + currentTime;
                AuthResult authResult = new AuthResult(tokenResult.getAccessToken(), validUntil, tokenResult);


                ((LoginPreferences) this.state).preferences.edit().putString("userId", userId).commit();
                // The session id hashes the user id as read back from preferences after the commit
                // above.
                String sessionId = Hasher.hash(((LoginPreferences) this.state).preferences.getString("userId", null));
                new SessionStore(this.context).saveSession(sessionId);
                BarcodeApi.instance.clearSession(sessionId);
                // Marking the session inactive makes authRequest apply the expiry check to this
                // token instead of serving it regardless of expiry.
                new SessionStore(this.context).setSessionActive(false);
                // loggedIn turns true only after storeToken has run, so authRequest's flag check
                // cannot pass while the token is still being written.
                this.storeToken(authType, authProvider, authResult);
                ((LoginPreferences) this.state).preferences.edit().putBoolean("loggedIn", true).commit();
            } catch (RuntimeException | JSONException exception) {
                UserLog.logException("LoginServiceImpl", "save access token failed", exception);
                throw exception;
            } finally {
                UserLog.endLog();
            }

        }
    }

    /**
     * Throws an AuthException without a message when the loggedIn flag is unset or missing.
     */
    private synchronized void checkLoggedIn() throws AuthException {
        if(!((LoginPreferences) this.state).preferences.getBoolean("loggedIn", false)) {
            throw new AuthException();
        }
    }

    /**
     * Each token id is split on '/' to recover its authType; tokens whose type has no registered
     * provider are not cancelled and disappear only with clearCache.
     */
    private void cancelAllTokens(List<TokenData> tokens) {
        UserLog.logDebug("cancel all tokens");
        Iterator i = tokens.iterator();

        while(i.hasNext()) {
            TokenData tokenData = (TokenData)i.next();
            String tokenAuthType = tokenData.getTokenId().split("/")[0];
            if(this.authProviders.containsKey(tokenAuthType)) {
                TokenProvider authProvider = this.getAuthProvider(tokenAuthType);
                this.cancelToken(tokenData, authProvider);
            }
        }

    }

    /**
     * Deserializes the stored token data and asks the provider to revoke the token; any exception,
     * including unsupported cancellation, is only logged, so callers go on with the remaining
     * tokens.
     */
    private void cancelToken(TokenData tokenData, TokenProvider authProvider) {
        UserLog.logDebug("cancel token, id=%s", tokenData.getTokenId());

        try {
            TokenResult tokenResult = (TokenResult)authProvider.deserialize(tokenData.getTokenData());
            authProvider.cancel(this.requestQueue, tokenData.getToken(), tokenResult);
        } catch (UnsupportedOperationException e) {
            UserLog.logDebug("cancel not supported");
        } catch (Exception e) {
            UserLog.logError("error while cancelling token: %s", e.getMessage());
        }

    }

    /**
     * Caches the token under authType/providerKey; a token that is already expired is silently not
     * stored, and an unexpired token already held under the same id is cancelled with the provider
     * before being overwritten.
     */
    private synchronized void storeToken(String authType, TokenProvider provider, AuthResult token) {
        String cacheKey = String.format(Locale.ENGLISH, "%s/%s", new Object[]{authType, provider.getCacheKey()});
        TokenData tokenData = new TokenData(cacheKey, token.getAccessToken(), provider.serialize(token.getTokenResult()), token.getValidUntil());
        if(!tokenData.isExpired()) {
            TokenData existingTokenData = this.tokenCache.getToken(cacheKey);
            if(existingTokenData != null && !existingTokenData.isExpired()) {
                UserLog.logDebug("found old token -> cancel");
                this.cancelToken(existingTokenData, provider);
            }

            UserLog.logDebug("store new token, id=%s", cacheKey);
            this.tokenCache.setToken(tokenData);
        }

    }

    /**
     * Returns the provider's refreshed token, or null when refresh is unsupported or fails;
     * NetworkError and TimeoutError are rethrown wrapped in a RuntimeException, so authRequest can
     * report them as VolleyError instead of logging out.
     */
    private AuthResult refreshToken(TokenData tokenData, TokenProvider authProvider) {
        UserLog.logDebug("refresh token, id=%s", tokenData.getTokenId());

        try {
            TokenResult tokenResult = (TokenResult)authProvider.deserialize(tokenData.getTokenData());
            return authProvider.refreshToken(this.requestQueue, tokenResult);
        } catch (UnsupportedOperationException e) {
            UserLog.logDebug("refresh not supported");
            return null;
        } catch (Exception e) {
            UserLog.logError("error while refreshing token: %s", e.getMessage());
            if (e instanceof NetworkError || e instanceof TimeoutError) {
                throw new RuntimeException(e.getMessage(), e);
            }
            return null;
        }
    }

    private TokenProvider<?> getAuthProvider(String authType) {
        if(!this.authProviders.containsKey(authType)) {
            throw new IllegalArgumentException(String.format("No authentication provider defined for authType \'%s\'. Forgot to call LoginService.registerAuthProvider()?", new Object[]{authType}));
        } else {
            return (TokenProvider)this.authProviders.get(authType);
        }
    }

    /**
     * Returns the earliest registered authType, which login and saveAccessToken use as their
     * provider; with none registered it throws IllegalArgumentException.
     */
    private String getFirstAuthType() {
        if(this.authProviders.size() == 0) {
            throw new IllegalArgumentException("No authentication provider defined. Forgot to call LoginService.registerAuthProvider()?");
        } else {
            UserLog.logDebug("mAuthProvider size: " + authProviders.size());
            authProviders.keySet().iterator().next();
            return (String) authProviders.keySet().iterator().next();
        }
    }

    @Override
    public final boolean isLoggedIn() {
        return ((LoginPreferences) this.state).preferences.getBoolean("loggedIn", false);
    }

    /**
     * Returns null until login or saveAccessToken stores an id; logout leaves the stored id in
     * place.
     */
    @Override
    public final String getUserId() {
        return ((LoginPreferences) this.state).preferences.getString("userId", null);
    }

    // collects every value written between :" and ", in the serialized token data
    public static String[] parseTokenList(String queryExpr) {
        if (queryExpr != null && !TextUtils.isEmpty(":\"") && !TextUtils.isEmpty("\",")) {
            int len = queryExpr.length();
            if (len == 0) {
                return EMPTY_STRINGS;
            } else {
                ArrayList list = new ArrayList();
                int i = 0;

                while(true) {
                    // Scanning stops when fewer than three characters remain from i, when no
                    // further :" follows, or when an opening :" has no closing ",.
                    if (i < len - 2) {
                        int index = queryExpr.indexOf(":\"", i);
                        if (index >= 0) {
                            int i2 = index + 2;
                            index = queryExpr.indexOf("\",", i2);
                            if (index >= 0) {
                                String s = queryExpr.substring(i2, index);
                                list.add(s);
                                // Resuming after the closing ", means a value is never matched
                                // twice; for {"a":"x","b":"y"} only x is returned, because y is
                                // followed by "} rather than ",.
                                i = index + 2;
                                continue;
                            }
                        }
                    }

                    if (list.isEmpty()) {
                        return new String[0];
                    }

                    return (String[])list.toArray(new String[list.size()]);
                }
            }
        } else {
            return new String[0];
        }
    }
}
