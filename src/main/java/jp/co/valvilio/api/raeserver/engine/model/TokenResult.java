/*
 * Gson target of a token answer. Gson fills the fields by reflection, so any member absent from
 * the answer leaves its field null, or 0 for expiresIn.
 */
package jp.co.valvilio.api.raeserver.engine.model;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/**
 * {"access_token", "refresh_token", "token_type", "expires_in" (seconds), "scope": [..]}.
 */
public final class TokenResult {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private long expiresIn;
    /**
     * A scope that is not a list would make plain Gson parsing fail.
     * RequestUtils.TokenResultDeserializer removes such a scope first.
     */
    @SerializedName("scope")
    private Set<String> scope;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Returns 0 when the answer had no expires_in.
     */
    public long getExpiresIn() {
        return expiresIn;
    }
}
