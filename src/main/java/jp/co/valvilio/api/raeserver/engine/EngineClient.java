/*
 * Builds the token and token-cancel requests of an OAuth engine for one client. A Builder collects
 * the client id, secret and domain. Each method creates an EngineRequest, whose constructor sets
 * the method, domain, path and client credentials, and then adds its own form fields. Requests are
 * returned unsent, for the caller to queue. A successful body is parsed per request, and error
 * answers pass through RequestUtils.parseError.
 */
package jp.co.valvilio.api.raeserver.engine;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import jp.co.valvilio.api.coremodule.ApiRequest;
import jp.co.valvilio.api.raeserver.engine.model.TokenParam;
import jp.co.valvilio.api.raeserver.engine.model.TokenResult;

/**
 * OAuth token endpoint: POST {domain}/engine/token and {domain}/engine/token_cancel, form encoded.
 */
public final class EngineClient {
    private final String clientId;
    private final String clientSecret;
    private final String domain;

    private EngineClient(Builder builder) {
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
        this.domain = builder.domain;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * One method serves both grant types: the caller fills only the TokenParam fields its grant
     * needs, and each field goes into the form under its OAuth name.
     */
    public ApiRequest<TokenResult> token(TokenParam param, Response.Listener<TokenResult> listener, Response.ErrorListener errorListener) {
        EngineRequest<TokenResult> request = new EngineRequest<TokenResult>("engine/token", listener, errorListener) {
            @Override
            protected TokenResult parseResponse(String response) {
                return new Gson().fromJson(response, TokenResult.class);
            }
        };
        // param and its grantType must not be null, because getValue is called on the grant type
        // here.
        request.setBodyParam("grant_type", param.grantType.getValue());
        // Scopes are joined with commas in the set's iteration order, so {point.read,
        // pointcard.barcode} becomes one string such as point.read,pointcard.barcode. A null set
        // gives a null scope field.
        request.setBodyParam("scope", param.scopes == null ? null : TextUtils.join(",", param.scopes));
        request.setBodyParam("username", param.username);
        request.setBodyParam("password", param.password);
        request.setBodyParam("refresh_token", param.refreshToken);
        request.setBodyParam("code", param.code);
        request.setBodyParam("redirect_uri", param.redirectUri);
        request.setBodyParam("service_id", param.serviceId);
        request.setBodyParam("state", param.state);
        return request;
    }

    public ApiRequest<Void> tokenCancel(String token, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        EngineRequest<Void> request = new EngineRequest<Void>("engine/token_cancel", listener, errorListener) {
            @Override
            protected Void parseResponse(String response) {
                // The body of a successful cancel is not read, so the listener receives null.
                return null;
            }
        };
        request.setBodyParam("access_token", token);
        return request;
    }

    /**
     * As an inner class it reads domain, clientId and clientSecret from the enclosing client, so
     * every request built by one client shares them.
     */
    private abstract class EngineRequest<T> extends ApiRequest<T> {
        EngineRequest(String path, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(listener, errorListener);
            setMethod(Method.POST);
            setDomain(domain);
            setUrlPath(path);
            // The credentials go into the form body of every request, token and cancel alike,
            // before the caller adds its own fields.
            setBodyParam("client_id", clientId);
            setBodyParam("client_secret", clientSecret);
        }

        /**
         * Redeclared so that code in this package, such as token and tokenCancel, can call it. It
         * only calls super.
         */
        @Override
        protected void setBodyParam(String name, Object value) {
            super.setBodyParam(name, value);
        }

        @Override
        protected VolleyError parseNetworkError(VolleyError error) {
            // An OAuth error body is replaced by an EngineException. Any other error is returned
            // unchanged to the error listener.
            return RequestUtils.parseError(error);
        }
    }

    /**
     * build checks nothing. Any value left unset stays null in the client.
     */
    public static final class Builder {
        private String clientId;
        private String clientSecret;
        private String domain;

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public EngineClient build() {
            return new EngineClient(this);
        }
    }
}
