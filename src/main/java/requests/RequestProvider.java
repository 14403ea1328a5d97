/*
 * Builds the GET request for the banner JSON document. An anonymous RpcRequest sets the method and
 * path in its instance initializer, sends the token in an OAuth2 Authorization header, and parses
 * the body with Gson.
 */
package requests;

import com.android.volley.Response;
import com.google.gson.Gson;

import app.points.ApiConfig;
import app.points.RpcRequest;
import jp.co.valvilio.api.coremodule.ApiRequest;
import jp.co.valvilio.pointpartner.partnersdk.api.model.BannerResponse;

/**
 * The staging banner request: the banner document on the configured domain.
 */
public final class RequestProvider {
    public static final RequestProvider INSTANCE = new RequestProvider();

    public ApiRequest<BannerResponse> create(ApiConfig config, Response.Listener<BannerResponse> listener) {
        return new RpcRequest<BannerResponse>(config, listener) {
            {
                setMethod(Method.GET);
                setUrlPath("sp/inc/app_sdk/pointpartner_psdk_information.json");
            }

            @Override
            public void setToken(Object token) {
                // The token's string form follows the "OAuth2 " prefix, so the header value is
                // "OAuth2 " plus the token text.
                setHeader("Authorization", "OAuth2 " + token);
            }

            @Override
            protected BannerResponse parseResponse(String response) {
                // Fields missing from the JSON keep Gson's defaults.
                return new Gson().fromJson(response, BannerResponse.class);
            }
        };
    }
}
