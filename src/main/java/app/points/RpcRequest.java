/*
 * Base for requests built from an ApiConfig, which supplies the domain; no error listener is
 * registered. Errors from the success parse or from an error body are reported as RPCSDKException,
 * which carries this request and the NetworkResponse.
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
import jp.co.valvilio.pointpartner.barcode.api.io.RPCSDKException;

public abstract class RpcRequest<T> extends ApiRequest<T> implements TokenConsumer {
    protected RpcRequest(ApiConfig apiConfig, Response.Listener responseListener) {
        super(responseListener, null);
        setDomain(apiConfig.getDomain());
    }

    @Override
    protected final T parseResponse(NetworkResponse response) throws Exception {
        try {
            return super.parseResponse(response);
        } catch (RPCSDKException e) {
            // Rethrows with the same error code and message, adds this request and the response,
            // and keeps the original as cause.
            throw new RPCSDKException(e.getErrorCode(), e.getMessage(), this, response, e);
        }
    }

    @Override
    protected final VolleyError parseNetworkError(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // With no body to inspect, the original error is returned unchanged.
        if (networkResponse != null && networkResponse.data != null) {
            try {
                String responseBody = new String(networkResponse.data, getResponseCharset(networkResponse));
                JsonObject root = JsonParser.parseString(responseBody).getAsJsonObject();
                // ResponseChecker throws PointApiException, which is turned into RPCSDKException
                // so callers see one exception type for API errors. Malformed JSON is logged and
                // the original error returned.
                ResponseChecker.checkResponse(root);
            } catch (PointApiException e) {
                return new RPCSDKException(e.getCode(), e.getMessage(), this, error.networkResponse, e);
            } catch (Exception e) {
                Log.w(getClass().getSimpleName(), "Error while parsing error: " + e);
            }
        }
        return error;
    }
}
