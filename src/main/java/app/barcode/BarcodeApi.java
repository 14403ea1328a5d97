/*
 * Configures the barcode service once per process and hands later callers the live implementation.
 * A host builds a BarcodeApiBuilder via builder(context), sets credentials, domain, staging and an
 * optional RequestQueue, then calls apply(), which swaps the static instance for a BarcodeApiImpl.
 * BarcodeNumberManager and CompatibilityManager always go through BarcodeApi.instance, so apply()
 * must run before any manager is fetched or any request is made.
 */
package app.barcode;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;

/**
 * This base instance throws on every call until apply() replaces it with BarcodeApiImpl. Managers
 * reach the current one through the field instance.
 */
public class BarcodeApi {
    /**
     * Volatile so threads see the replacement made by apply().
     */
    public static volatile BarcodeApi instance = new BarcodeApi();

    public static BarcodeApiBuilder builder(Context context) {
        return new BarcodeApiBuilder(context, 0);
    }

    /**
     * Declared void but never returns normally, so the return null lines in the stubs below are
     * never reached.
     */
    private static void throwNotInitialized() throws IllegalStateException {
        throw new IllegalStateException("Not initialized! Forgot to call " + BarcodeApi.class.getName() + ".initialize(...) and .apply()?");
    }

    public Request getBarcodeNumber2(Response.Listener<OTBNumberInfo> successListener, Response.ErrorListener errorListener) {
        throwNotInitialized();
        return null;
    }

    public BarcodeNumberManager getBarcodeNumberManager() {
        throwNotInitialized();
        return null;
    }

    public void clearSession(String barcodeId) {
        throwNotInitialized();
    }

    /**
     * Package-private, so only code in app.barcode, such as CompatibilityManager, can start this
     * request.
     */
    Request fetchCompatibility(Response.Listener<CompatibilityResponse> successListener, Response.ErrorListener errorListener) {
        throwNotInitialized();
        return null;
    }

    public CompatibilityManager getCompatibilityManager() {
        throwNotInitialized();
        return null;
    }

    public void fetchMailMagazine(Response.Listener successListener, Response.ErrorListener errorListener) {
        throwNotInitialized();
    }

    public static final class BarcodeApiBuilder {
        /**
         * appId, appKey and domain stay null unless their setters are called; BarcodeApiImpl
         * passes them on to BarcodeClient unchanged.
         */
        String appId;
        String appKey;
        final Context context;
        String domain;
        /**
         * Left null, BarcodeApiImpl falls back to a new Volley queue.
         */
        RequestQueue requestQueue = null;
        /**
         * Besides being passed to the client, this flag also chooses the client type in
         * BarcodeApiImpl.
         */
        boolean staging = false;

        private BarcodeApiBuilder(Context context) {
            // Only the application context is kept, so neither the builder nor the BarcodeApiImpl
            // built from it holds on to an Activity.
            this.context = context.getApplicationContext();
        }

        public final BarcodeApiBuilder setRequestQueue(RequestQueue requestQueue) {
            this.requestQueue = requestQueue;
            return this;
        }

        public final BarcodeApiBuilder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public final BarcodeApiBuilder setAppCredentials(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
            return this;
        }

        public final BarcodeApiBuilder setStaging(boolean staging) {
            this.staging = staging;
            return this;
        }

        /**
         * Once a BarcodeApiImpl is installed, any further apply() throws IllegalStateException, so
         * the first applied configuration stays in force.
         */
        public final synchronized void apply() {
            if (instance instanceof BarcodeApiImpl) {
                throw new IllegalStateException("LoginManager already initialized!");
            }
            // Managers cannot exist before this point because the base getters throw, so none can
            // still hold state from an older instance.
            instance = new BarcodeApiImpl(this);
        }

        BarcodeApiBuilder(Context context, int i) {
            this(context);
        }
    }
}
