/*
 * Persists each token as Gson JSON in one private SharedPreferences file, keyed by token id. Every
 * method is synchronized on the cache. Writes use commit, so they reach storage before the method
 * returns.
 */
package jp.co.valvilio.sdtd.user.tokendb;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored tokens, one JSON entry per token id in private preferences.
 */
public final class TokenCache {
    private final SharedPreferences preferences;

    public TokenCache(Context context) {
        this.preferences = context.getSharedPreferences("jp.co.valvilio.sdtd.user.tokendb", Context.MODE_PRIVATE);
    }

    public synchronized TokenData getToken(String tokenId) {
        String json = preferences.getString(tokenId, null);
        // An unknown id gives null, not an empty token.
        return json == null ? null : new Gson().fromJson(json, TokenData.class);
    }

    public synchronized void setToken(TokenData tokenData) {
        preferences.edit().putString(tokenData.getTokenId(), new Gson().toJson(tokenData)).commit();
    }

    public synchronized void removeToken(String tokenId) {
        preferences.edit().remove(tokenId).commit();
    }

    public synchronized List<TokenData> getAllTokens() {
        List<TokenData> tokens = new ArrayList<>();
        // Tokens come in the preferences map's order, which is not defined, so callers must not
        // depend on it.
        for (Object json : preferences.getAll().values()) {
            tokens.add(new Gson().fromJson((String) json, TokenData.class));
        }
        return tokens;
    }

    public synchronized void clearCache() {
        // Removes every stored token, including those that have not expired.
        preferences.edit().clear().commit();
    }
}
