/*
 * Wraps one analytics payload in a POST request whose body is the payload after a fixed form-style
 * key, sent to a base address chosen by the staging flag. Gson turns the JSON reply into an
 * AnalyticsResponse. Callers create it through RequestBuilder, giving the payload first and the
 * listeners at build time.
 */
package jp.co.valvilio.sdtd.analytics;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import config.ServerSettings;
import jp.co.valvilio.api.coremodule.ApiRequest;

final class AnalyticsRequest
        extends ApiRequest
{

    private String payload;


    // METHODS: Static helper objects

    public static final class RequestBuilder {

        private final String payload;


        // METHODS: Constructor

        public RequestBuilder(String payload) {
            this.payload = payload;
        }


        // METHODS: Build request

        public final AnalyticsRequest build(
                final Response.Listener<AnalyticsResponse> successListener,
                final Response.ErrorListener errorListener) {

            // Each call builds a new request from the same payload, so one builder can produce
            // several requests.
            return new AnalyticsRequest(payload, successListener, errorListener);
        }
    }


    // METHODS: Constructor

    private AnalyticsRequest(
            String payload,
            final Response.Listener<AnalyticsResponse> successListener,
            final Response.ErrorListener errorListener) {

        super(successListener, errorListener);

        // Init super
        setMethod(1);  // POST
        // The staging flag is read each time a request is constructed, and the chosen base is
        // passed through ServerSettings.url.
        setUrl(ServerSettings.url(AnalyticsConfig.instance.staging ? "https://stg.tracking.example/" : "https://tracking.example/"));

        // Set instance variables
        this.payload = payload;
    }


    // METHODS: Getters

    @Override
    public final byte[] getBody() {
        // The payload follows the fixed key as given and the whole string is encoded as UTF-8;
        // every Java platform must support UTF-8, so the null return is not reached in practice.
        try {
            // Set payload
            String object = "cpkg_none=" + payload;

            // Return encoded object
            return object.getBytes("UTF-8");

        } catch (UnsupportedEncodingException ex) {
            Log.e("n", ex.getLocalizedMessage());
            return null;
        }
    }

    @Override
    public final String getBodyContentType() {
        // The charset comes from the inherited params encoding.
        return "text/plain; charset=" + getParamsEncoding();
    }

    @Override
    public final Object parseResponse(String response)
            throws Exception {

        // Parse string containing Json
        return new Gson().fromJson(response, AnalyticsResponse.class);
    }
}
