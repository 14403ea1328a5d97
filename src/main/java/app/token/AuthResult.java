package app.token;

import jp.co.valvilio.api.raeserver.engine.model.TokenResult;

/**
 * An access token, the time it is valid until (epoch ms) and the token answer it came from.
 */
public final class AuthResult {
    private final String accessToken;
    private final long validUntil;
    private final TokenResult tokenResult;

    public AuthResult(String accessToken, long validUntil, TokenResult tokenResult) {
        this.accessToken = accessToken;
        this.validUntil = validUntil;
        this.tokenResult = tokenResult;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getValidUntil() {
        return validUntil;
    }

    public TokenResult getTokenResult() {
        return tokenResult;
    }
}
