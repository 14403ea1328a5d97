/*
 * Builds the common Volley request for the SMS authentication endpoints. The constructor copies
 * the domain, the token and four app and device body parameters from an ApiConfig. parseResponse
 * turns the reply body into an AuthResult through a Gson deserializer. The deliver hooks pass
 * results on to the listener before reporting failures to SmsAuthManager's analytics. Subclasses
 * only add their method, URL path and one body parameter, so every call shares the same header,
 * parameters, retry policy and result shape.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import auth.AuthResult;
import jp.co.valvilio.api.coremodule.ApiRequest;
import jp.co.valvilio.api.coremodule.TokenConsumer;

/**
 * Base for all SMS-auth calls. It adds the shared app and device body params and the OAuth2
 * header, and parses every reply into an AuthResult.
 */
abstract class BaseSmsAuthRequest extends ApiRequest implements TokenConsumer
{
    /**
     * Runs before a subclass constructor, so the shared parameters are already set when the
     * subclass adds its own. The setToken call here goes through the final override below, which
     * produces the OAuth2 Authorization header.
     */
    BaseSmsAuthRequest(final ApiConfig config,
            final Response.Listener<AuthResult> listener,
            final Response.ErrorListener errorListener)
    {
        super(listener, errorListener);
        setDomain(config.getDomain());
        setToken(config.getToken());
        setBodyParam("app_id", config.getAppId());
        setBodyParam("app_key", config.getAppKey());
        // The app_ver parameter is filled from the config's environment value.
        setBodyParam("app_ver", config.getEnvironment());
        setBodyParam("device_id", config.getDeviceId());
        // Volley policy of a 5000 ms initial timeout, 0 retries and a backoff multiplier of 1.0,
        // so a request that times out after 5 seconds goes straight to the error listener.
        setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
    }

    /**
     * Held as a field so parseResponse can register the same adapter on each new GsonBuilder; it
     * only forwards to the static deserialize.
     */
    private final JsonDeserializer<AuthResult> gsonDeserializer
            = (json, type, context) -> deserialize(json, type, context);

    /**
     * Reads fields leniently. result_status and result_detail are nested objects whose value
     * string is taken, or null when value is absent. auth_status is kept only when non-empty.
     * lock_countdown defaults to 0 and lock_type to the empty string. For example,
     * {"result_status":{"value":"SUCCESS"},"auth_status":""} yields status SUCCESS, auth status
     * null, countdown 0 and an empty lock type.
     */
    private static AuthResult deserialize(
            final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException
    {
        final JsonObject response = json.getAsJsonObject();
        final AuthResult smsAuthResponse = new AuthResult();
        if (response.has("result_status"))
        {
            final JsonObject result = response.getAsJsonObject("result_status");
            smsAuthResponse.setResultStatus((result.has("value")) ? result
                    .get("value").getAsString() : null);
        }
        if (response.has("result_detail"))
        {
            final JsonObject detail = response.getAsJsonObject("result_detail");
            smsAuthResponse.setResultDetail((detail.has("value")) ? detail
                    .get("value").getAsString() : null);
        }
        // Set to null first so that an absent or empty auth_status ends up as null, which the
        // presenter treats as a missing auth status.
        smsAuthResponse.setAuthStatus(null);
        if (response.has("auth_status") && !response.get("auth_status").getAsString().isEmpty())
        {
            smsAuthResponse.setAuthStatus(response.get("auth_status").getAsString());
        }
        smsAuthResponse.setLockCountdown((response.has("lock_countdown")) ?
                response.get("lock_countdown").getAsInt() : 0);
        smsAuthResponse.setLockType((response.has("lock_type")) ? response
                .get("lock_type").getAsString() : "");
        return smsAuthResponse;
    }

    /**
     * Final, so every subclass sends the token with the OAuth2 prefix.
     */
    @Override
    public final void setToken(final Object value)
    {
        this.setHeader("Authorization", "OAuth2 " + value);
    }

    /**
     * Hands the error to the listener first, then records it with the request URL in the shared
     * analytics.
     */
    @Override
    public final void deliverError(final VolleyError error)
    {
        super.deliverError(error);
        SmsAuthManager.instance.getAnalytics().trackNetworkError(this
                .getUrl(), error);
    }

    /**
     * The listener always receives the parsed result. Analytics logs an API error only when the
     * result exists and its status is anything other than SUCCESS, including a null status.
     */
    @Override
    public final void deliverResponse(final Object response)
    {
        final AuthResult result = (AuthResult) response;
        super.deliverResponse(result);
        if (null != result && !"SUCCESS".equals(result.
                getResultStatus()))
        {
            SmsAuthManager.instance.getAnalytics().trackApiError(this
                    .getUrl(), result
                    .getResultStatus());
        }
    }

    @Override
    protected final Object parseResponse(final String response) throws Exception
    {
        // A Gson instance is built per parse, with the custom deserializer registered for
        // AuthResult.
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(AuthResult.class, this.gsonDeserializer);
        return builder.create().fromJson(response, AuthResult.class);
    }
}
