/*
 * Base for point API requests. It takes its domain from PointApi and sends the token as an OAuth2
 * Authorization header. Failures from the success parse and from error bodies both end up as a
 * PointApiException that carries the NetworkResponse.
 */
package app.points;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.coremodule.ApiRequest;
import jp.co.valvilio.api.coremodule.TokenConsumer;

abstract class PointRequest<T> extends ApiRequest<T> implements TokenConsumer {
    PointRequest(PointApi pointApi,
                 Response.Listener<T> responseListener,
                 Response.ErrorListener errorListener) {
        super(responseListener, errorListener);
        setDomain(pointApi.getDomain());
    }

    @Override
    public final void setToken(Object token) {
        // The header value is built by string concatenation, so a null token yields OAuth2 null.
        setHeader("Authorization", "OAuth2 " + token);
    }

    @Override
    protected final T parseResponse(NetworkResponse response) throws Exception {
        try {
            return super.parseResponse(response);
        } catch (PointApiException parsedError) {
            // A PointApiException raised during parsing lacks the HTTP response. Rethrowing it
            // with the same code and message adds the NetworkResponse and keeps the original as
            // cause.
            throw new PointApiException(parsedError.getCode(), parsedError.getMessage(), response, parsedError);
        }
    }

    @Override
    protected final VolleyError parseNetworkError(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Without a response body there is nothing to inspect, so the original error is returned
        // unchanged.
        if (networkResponse != null && networkResponse.data != null) {
            try {
                // The body is decoded with the charset the response declares, then ResponseChecker
                // decides. Error fields or a non-zero result code become a PointApiException; a
                // body with neither falls through to return the original error.
                String responseBody =
                        new String(networkResponse.data, getResponseCharset(networkResponse));
                JsonObject root = JsonParser.parseString(responseBody).getAsJsonObject();
                ResponseChecker.checkResponse(root);
            } catch (PointApiException pointApiException) {
                return new PointApiException(pointApiException.getCode(),
                        pointApiException.getMessage(), error.networkResponse, pointApiException);
            } catch (Exception e) {
                // Malformed or non-object JSON is only logged, so the caller still receives the
                // original Volley error.
                Log.w(getClass().getSimpleName(), "Error while parsing error: " + e);
            }
        }
        return error;
    }
}
