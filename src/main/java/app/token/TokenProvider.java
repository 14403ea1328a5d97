/*
 * Base for token sources whose stored token has type T. Subclasses must supply the cache key, code
 * exchange, easy-id lookup and serialization. Refresh and cancel throw
 * UnsupportedOperationException unless a subclass overrides them.
 */
package app.token;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import jp.co.valvilio.api.raeserver.engine.model.TokenResult;

public abstract class TokenProvider<T> {
    public abstract String getCacheKey();

    public abstract AuthResult fetchAccessToken(RequestQueue requestQueue, String code) throws AuthFailureError, VolleyError;

    /**
     * Returns TokenResult rather than T, so serialize and deserialize form a matching pair only
     * when T is TokenResult, as in EngineTokenProvider.
     */
    public abstract TokenResult deserialize(String s);

    public abstract String fetchEasyId(RequestQueue requestQueue, String token) throws RuntimeException;

    public abstract String serialize(T t);

    /**
     * Callers must handle UnsupportedOperationException from this method and the two below
     * whenever a subclass offers no refresh or cancel.
     */
    public AuthResult refreshToken(RequestQueue requestQueue, T token) throws AuthFailureError, VolleyError, UnsupportedOperationException {
        throw new UnsupportedOperationException(String.valueOf(getClass()) + ".refreshToken() not supported");
    }

    public AuthResult refreshTokenForTokenResult(RequestQueue requestQueue, String refreshToken) throws AuthFailureError, VolleyError, UnsupportedOperationException {
        throw new UnsupportedOperationException(String.valueOf(getClass()) + ".refreshTokenForTokenResult() not supported");
    }

    public void cancel(RequestQueue requestQueue, String token, T result) throws VolleyError, UnsupportedOperationException {
        throw new UnsupportedOperationException(String.valueOf(getClass()) + ".cancelToken() not supported");
    }
}
