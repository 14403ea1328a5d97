/*
 * Immutable input of one token request. EngineClient.token reads it field by field into form
 * fields named after the OAuth parameters.
 */
package jp.co.valvilio.api.raeserver.engine.model;

import java.util.Set;

/**
 * Form fields of a token request; null fields are not sent.
 */
public final class TokenParam {
    /**
     * Must not be null, because EngineClient.token calls getValue on it.
     */
    public final GrantType grantType;
    /**
     * Joined with commas into the single scope field. A null set leaves that field null.
     */
    public final Set<String> scopes;
    public final String username;
    public final String password;
    public final String refreshToken;
    public final String code;
    public final String redirectUri;
    public final String serviceId;
    public final String state;

    public TokenParam(GrantType grantType, Set<String> scopes, String username, String password, String refreshToken,
                      String code, String redirectUri, String serviceId, String state) {
        this.grantType = grantType;
        this.scopes = scopes;
        this.username = username;
        this.password = password;
        this.refreshToken = refreshToken;
        this.code = code;
        this.redirectUri = redirectUri;
        this.serviceId = serviceId;
        this.state = state;
    }
}
