/*
 * Builds the three barcode API requests: the barcode number, a device compatibility check and a
 * mail-magazine call. Builder settings are copied into the client once, at build. Each method
 * creates a BarcodeRequest, which takes the domain, token and app identification from the client
 * and puts them on every request. getCompatibility then adds device details. A successful body is
 * parsed with Gson into the class given per request, and an error body with an error member
 * becomes RPCSDKException. Requests are returned unsent, for the caller to queue.
 */
package jp.co.valvilio.pointpartner.barcode.api.io;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.coremodule.ApiRequest;
import jp.co.valvilio.api.coremodule.TokenConsumer;
import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;

/**
 * Client of the barcode API: POST requests with the client credentials as form fields, signed
 * with the login token by the queue's network (TokenConsumer).
 */
public final class BarcodeClient {
    /**
     * Set once in the constructor, and not null even when the builder left domain unset.
     */
    private final String domain;
    private final String accessToken;
    private final String appId;
    private final String appKey;
    private final String clientType;
    /**
     * Sent as the app_version form field. It is 0 when the builder never set it.
     */
    private final int appVersion;
    private final String appInstallationId;

    private BarcodeClient(Builder builder) {
        // An explicit domain wins. Otherwise the staging flag picks one of the two fixed hosts.
        // Since the flag starts false, the non-staging host is the default.
        this.domain = builder.domain != null ? builder.domain
                : builder.staging ? "https://stg.app.partner.example" : "https://app.partner.example";
        // May be null. Requests then carry no Authorization header until setToken is called on
        // them.
        this.accessToken = builder.accessToken;
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.clientType = builder.clientType;
        this.appVersion = builder.appVersion;
        this.appInstallationId = builder.appInstallationId;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sends only the fields that every BarcodeRequest sets.
     */
    public ApiRequest<OTBNumberInfo> getBarcodeNumber(Response.Listener<OTBNumberInfo> listener, Response.ErrorListener errorListener) {
        return new BarcodeRequest<>(this, "engine/api/PointPartner/GetBarcodeNumber/20181024", OTBNumberInfo.class, listener, errorListener);
    }

    public ApiRequest<CompatibilityResponse> getCompatibility(Context context, Response.Listener<CompatibilityResponse> listener, Response.ErrorListener errorListener) {
        BarcodeRequest<CompatibilityResponse> request = new BarcodeRequest<>(this, "engine/api/PointPartner/CheckCompatibility/20181024", CompatibilityResponse.class, listener, errorListener);
        // Adds the device's ANDROID_ID, model name and OS release string to the common fields.
        request.setBodyParam("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        request.setBodyParam("model", Build.MODEL);
        request.setBodyParam("os_version", Build.VERSION.RELEASE);
        return request;
    }

    /**
     * The listener is a raw type here, so its callback type is not checked against
     * MailMagazineResponse.
     */
    public ApiRequest<MailMagazineResponse> getMailMagazine(Response.Listener listener, Response.ErrorListener errorListener) {
        return new BarcodeRequest<>(this, "engine/api/PointPartner/GetMailMagazine/20181024", MailMagazineResponse.class, listener, errorListener);
    }

    /**
     * A static nested class, so it reads the client's settings through the client passed to its
     * constructor. type carries the result class for Gson.
     */
    private static final class BarcodeRequest<T> extends ApiRequest<T> implements TokenConsumer {
        private final Class<T> type;

        BarcodeRequest(BarcodeClient client, String path, Class<T> type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(listener, errorListener);
            this.type = type;
            setMethod(Method.POST);
            setDomain(client.domain);
            setUrlPath(path);
            // With a null token no Authorization header is set here.
            if (client.accessToken != null) {
                setToken(client.accessToken);
            }
            // These five app identification fields go on every barcode request, added before any
            // fields the calling method adds.
            setBodyParam("app_id", client.appId);
            setBodyParam("app_key", client.appKey);
            setBodyParam("client_type", client.clientType);
            // The int is boxed, because setBodyParam takes an Object.
            setBodyParam("app_version", client.appVersion);
            setBodyParam("app_installation_id", client.appInstallationId);
        }

        /**
         * Redeclared so that code in this package, such as getCompatibility, can call it. It only
         * calls super.
         */
        @Override
        protected void setBodyParam(String name, Object value) {
            super.setBodyParam(name, value);
        }

        /**
         * Uses the token's string form, so for token abc the header reads "OAuth2 abc". The
         * constructor and the network both go through this method.
         */
        @Override
        public void setToken(Object token) {
            setHeader("Authorization", "OAuth2 " + token);
        }

        @Override
        protected T parseResponse(String response) {
            // Gson is driven by the stored class, because T is erased at run time.
            return new Gson().fromJson(response, type);
        }

        @Override
        protected VolleyError parseNetworkError(VolleyError error) {
            NetworkResponse response = error.networkResponse;
            if (response != null && response.data != null) {
                try {
                    // Unlike RequestUtils.parseError, this decodes the body with the charset that
                    // getResponseCharset gives for the response. A body that is not a JSON object
                    // throws and is caught below.
                    JsonObject root = JsonParser.parseString(new String(response.data, getResponseCharset(response))).getAsJsonObject();
                    // Only an object with an error member is converted. The new exception keeps
                    // this request, the response, and the original error as its cause.
                    if (root.has("error")) {
                        return new RPCSDKException(root.get("error").getAsString(),
                                root.has("error_description") ? root.get("error_description").getAsString() : null, this, response, error);
                    }
                } catch (RuntimeException e) {
                    // Not a JSON error body: the original error stays.
                }
            }
            // The listener gets the unchanged error when there is no body or the body is not an
            // error object.
            return error;
        }
    }

    public static final class Builder {
        /**
         * Read only when domain is left null.
         */
        private boolean staging;
        private String domain;
        private String accessToken;
        private String appId;
        private String appKey;
        private String clientType;
        private int appVersion;
        private String appInstallationId;

        public Builder staging(boolean staging) {
            this.staging = staging;
            return this;
        }

        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder clientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder appInstallationId(String appInstallationId) {
            this.appInstallationId = appInstallationId;
            return this;
        }

        public BarcodeClient build() {
            return new BarcodeClient(this);
        }
    }
}
