/*
 * Obtains, refreshes and revokes access tokens from the engine token service through Volley,
 * behind the TokenProvider interface. The Builder checks domain, credentials, token type and
 * scopes, and the constructor builds one EngineClient that every call reuses. Each request is
 * queued on the caller's RequestQueue and awaited through a RequestFuture for up to 10 seconds, so
 * these methods block their thread. Failures go through translateException, which turns them into
 * Volley errors. Token results are stored as JSON with Gson under the key from getCacheKey.
 */
package app.token;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.valvilio.api.raeserver.engine.EngineClient;
import jp.co.valvilio.api.raeserver.engine.EngineException;
import jp.co.valvilio.api.raeserver.engine.model.GrantType;
import jp.co.valvilio.api.raeserver.engine.model.TokenParam;
import jp.co.valvilio.api.raeserver.engine.model.TokenResult;
import jp.co.valvilio.api.raeserver.idinformation.IdInformationClient;
import jp.co.valvilio.api.raeserver.idinformation.model.GetEncryptedEasyIdResult;

import com.android.volley.toolbox.RequestFuture;

import config.ServerSettings;

public final class EngineTokenProvider extends TokenProvider<TokenResult> {
    private final EngineClient engineClient;
    private final String domain;
    /**
     * Seconds subtracted from the server's token lifetime, so a token counts as expired a little
     * before it really is.
     */
    private final int expiryMarginSeconds;
    private final HashSet<String> scopes;
    private final String cacheKey;
    private final boolean refreshable;
    private final boolean hasExpiry;

    private final TokenType tokenType;
    private final String logTag = EngineTokenProvider.class.getSimpleName();

    public enum TokenType {
        /**
         * fetchAccessToken sends this grant type; JAPAN_ID uses the authorization-code grant.
         */
        JAPAN_ID(GrantType.AUTHORIZATION_CODE);

        private final GrantType grantType;

        private TokenType(GrantType grantType) {
            this.grantType = grantType;
        }
    }

    private EngineTokenProvider(Builder builder) {
        this.engineClient = EngineClient.builder().clientId(builder.clientId).clientSecret(builder.clientSecret).domain(builder.domain).build();
        this.domain = builder.domain;
        // The scopes are copied here, so later changes to the builder's set do not affect
        // requests.
        this.scopes = new HashSet<>(builder.scopes);
        this.tokenType = builder.tokenType;
        this.refreshable = true;
        this.hasExpiry = true;
        this.expiryMarginSeconds = 60;
        // The key joins domain, client id and the formatted scopes. Its service id part is always
        // the text "null", since this class stores no service id.
        this.cacheKey = "domain=" + builder.domain + ";clientid=" + builder.clientId + ";serviceid=" + null + ";scopes=" + ScopeFormatter.join(builder.scopes);
    }

    public static Builder japanIdBuilder() {
        return new Builder().setTokenType(TokenType.JAPAN_ID);
    }

    @Override
    public final AuthResult refreshToken(RequestQueue requestQueue, TokenResult originToken) throws AuthFailureError, VolleyError, UnsupportedOperationException {
        return requestRefreshToken(requestQueue, originToken.getRefreshToken());
    }

    @Override
    public final AuthResult refreshTokenForTokenResult(RequestQueue requestQueue, String tokenValue) throws AuthFailureError, VolleyError, UnsupportedOperationException {
        return requestRefreshToken(requestQueue, tokenValue);
    }

    private AuthResult requestRefreshToken(RequestQueue requestQueue, String refreshToken) throws VolleyError {
        // The constructor always sets refreshable to true, so refresh is always attempted and the
        // UnsupportedOperationException below is not reached.
        if (this.refreshable) {
            try {
                RequestFuture<TokenResult> refreshFuture = RequestFuture.newFuture();
                this.engineClient.token(new TokenParam(GrantType.REFRESH_TOKEN, this.scopes, null, null, refreshToken, null, null, null, null), refreshFuture, refreshFuture).setTag("user__ignoreAuthRequest").queue(requestQueue);
                // Blocks for up to 10 seconds. Volley delivers responses on the main thread by
                // default, so a call made from that thread cannot receive its response and ends in
                // a timeout.
                TokenResult result = refreshFuture.get(10, TimeUnit.SECONDS);
                long expiryTimestampMs = 0;
                // Expiry is brought forward by the safety margin
                if (this.hasExpiry) {
                    // For example, an expiresIn of 3600 gives now + (3600−60)×1000 = now +
                    // 3,540,000 ms. A lifetime under 60 seconds yields a time that has already
                    // passed. The 1000L factor keeps the product in long arithmetic.
                    expiryTimestampMs = System.currentTimeMillis() + ((result.getExpiresIn() - this.expiryMarginSeconds) * 1000L);
                }
                return new AuthResult(result.getAccessToken(), expiryTimestampMs, result);
            } catch (Exception e) {
                translateException(e);
                // translateException always throws, so this return is never reached; it is there
                // only because Java cannot see that.
                return null;
            }
        }
        throw new UnsupportedOperationException(EngineTokenProvider.class + ".refreshToken() not supported");
    }

    @Override
    public final void cancel(RequestQueue requestQueue, String token, TokenResult result) throws VolleyError, UnsupportedOperationException {
        try {
            RequestFuture<Void> cancelFuture = RequestFuture.newFuture();
            // Revokes the given token string on the server and waits for the empty response; on
            // success the method simply returns.
            this.engineClient.tokenCancel(token, cancelFuture, cancelFuture).setTag("user__ignoreAuthRequest").queue(requestQueue);
            cancelFuture.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            translateException(e);
        }
    }

    @Override
    public final AuthResult fetchAccessToken(RequestQueue requestQueue, String code) throws AuthFailureError, VolleyError {
        try {
            RequestFuture<TokenResult> tokenFuture = RequestFuture.newFuture();
            // Uses the grant type of the configured TokenType. The code goes into a different
            // TokenParam slot from the one requestRefreshToken uses for the refresh token.
            this.engineClient.token(new TokenParam(this.tokenType.grantType, this.scopes, null, null, null, code, null, null, null), tokenFuture, tokenFuture).setTag("user__ignoreAuthRequest").queue(requestQueue);
            TokenResult result = tokenFuture.get(10, TimeUnit.SECONDS);
            long expiryTimestampMs = 0;
            if (this.hasExpiry) {
                expiryTimestampMs = System.currentTimeMillis() + ((result.getExpiresIn() - this.expiryMarginSeconds) * 1000L);
            }
            return new AuthResult(result.getAccessToken(), expiryTimestampMs, result);
        } catch (Exception e) {
            translateException(e);
            return null;
        }
    }

    @Override
    public final String fetchEasyId(RequestQueue requestQueue, String accessToken) throws RuntimeException {
        // Unlike the other calls, this one adds the request straight to the queue without a tag.
        // On interrupt, timeout or request failure it logs and returns null instead of throwing,
        // while any other runtime exception still propagates.
        if (requestQueue == null) {
            throw new IllegalArgumentException("RequestQueue is null");
        } else if (TextUtils.isEmpty(accessToken)) {
            throw new IllegalArgumentException("Token is empty");
        } else {
            RequestFuture<GetEncryptedEasyIdResult> easyIdFuture = RequestFuture.newFuture();
            requestQueue.add(IdInformationClient.builder().accessToken(accessToken).domain(this.domain).build().getEncryptedEasyId(easyIdFuture, easyIdFuture));
            try {
                return easyIdFuture.get(10, TimeUnit.SECONDS).getEasyId();
            } catch (InterruptedException | TimeoutException | ExecutionException e) {
                Log.e(this.logTag, String.valueOf(e.getMessage()), e);
                return null;
            }
        }
    }

    // Maps request failures to Volley errors; always throws
    protected final void translateException(Exception e) throws AuthFailureError, VolleyError {
        // RequestFuture wraps the real failure in an ExecutionException, so the cause is unwrapped
        // once before the checks below.
        if ((e instanceof ExecutionException) && (e.getCause() instanceof Exception)) {
            e = (Exception) e.getCause();
        }
        if (e instanceof EngineException) {
            EngineException ex = (EngineException) e;
            // Only these two engine error cases become AuthFailureError. For example,
            // invalid_request with any other message is rethrown as the EngineException itself.
            if ("invalid_request".equals(ex.getErrorCode()) && "required parameter is wrong".equals(ex.getMessage())) {
                throw new AuthFailureError(ex.getMessage(), e);
            } else if ("invalid_grant".equals(ex.getErrorCode())) {
                throw new AuthFailureError(ex.getMessage(), e);
            } else {
                throw ex;
            }
        } else if (e instanceof TimeoutException) {
            // A TimeoutException from future.get becomes Volley's TimeoutError. Anything that is
            // not already a VolleyError, such as an InterruptedException, is wrapped in a plain
            // VolleyError.
            throw new TimeoutError();
        } else if ((e instanceof ExecutionException) && (e.getCause() instanceof VolleyError)) {
            throw ((VolleyError) e.getCause());
        } else if (e instanceof VolleyError) {
            throw ((VolleyError) e);
        } else {
            throw new VolleyError(e.getMessage(), e);
        }
    }

    @Override
    public final String getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public final String serialize(TokenResult token) {
        // A new Gson is created on each call; deserialize reads the same JSON back into a
        // TokenResult.
        return new Gson().toJson(token);
    }

    @Override
    public final TokenResult deserialize(String data) {
        return new Gson().fromJson(data, TokenResult.class);
    }

    public static final class Builder {
        /**
         * The default domain comes from ServerSettings.url, and setDomain overrides it.
         */
        private String domain = ServerSettings.url("https://api.example");
        private String clientId;
        private String clientSecret;
        private Set<String> scopes;
        private TokenType tokenType = null;

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setClientCredentials(String clientId, String secret) {
            this.clientId = clientId;
            this.clientSecret = secret;
            return this;
        }

        public Builder setScopes(HashSet<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder setTokenType(TokenType tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        public EngineTokenProvider build() {
            // Fields are checked in this order, so the first missing one is the one named in the
            // exception.
            if (TextUtils.isEmpty(this.domain)) {
                throw new IllegalArgumentException("Domain not set");
            } else if (TextUtils.isEmpty(this.clientId)) {
                throw new IllegalArgumentException("Client-Id not set");
            } else if (TextUtils.isEmpty(this.clientSecret)) {
                throw new IllegalArgumentException("Client-Secret not set");
            } else if (this.tokenType == null) {
                throw new IllegalArgumentException("Tokentype not set");
            } else if (this.scopes == null) {
                throw new IllegalArgumentException("Scope not set");
            } else {
                return new EngineTokenProvider(this);
            }
        }
    }
}
