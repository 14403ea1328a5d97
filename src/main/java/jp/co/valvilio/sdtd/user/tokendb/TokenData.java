/*
 * An immutable token record in the form TokenCache stores it, with an expiry check against the
 * device clock.
 */
package jp.co.valvilio.sdtd.user.tokendb;

/**
 * One stored token: its id ("authType/cacheKey"), value, serialized token answer and expiry (epoch ms).
 */
public final class TokenData {
    private final String tokenId;
    private final String token;
    private final String tokenData;
    private final long validUntil;

    public TokenData(String tokenId, String token, String tokenData, long validUntil) {
        this.tokenId = tokenId;
        this.token = token;
        this.tokenData = tokenData;
        this.validUntil = validUntil;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getToken() {
        return token;
    }

    public String getTokenData() {
        return tokenData;
    }

    public long getValidUntil() {
        return validUntil;
    }

    /**
     * A token that expires at this exact millisecond already counts as expired. For example,
     * validUntil 1000 with the clock at 1000 gives true.
     */
    public boolean isExpired() {
        return validUntil <= System.currentTimeMillis();
    }
}
