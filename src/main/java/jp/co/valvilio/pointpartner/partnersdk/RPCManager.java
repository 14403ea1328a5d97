/*
 * Entry point of the SDK. Callers build a Configuration with initialize, set credentials and
 * options through chained setters, then call apply, which validates them and replaces the shared
 * INSTANCE with an RPCManagerImpl. Until then INSTANCE is this base class, and every one of its
 * methods throws IllegalStateException naming the missing initialize and apply calls.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import jp.co.valvilio.pointpartner.partnersdk.api.model.GetPointResult;
import jp.co.valvilio.pointpartner.partnersdk.data.remote.BarcodeNumberListener;
import jp.co.valvilio.pointpartner.partnersdk.data.remote.TermsAndConditionListener;

public class RPCManager {
    /**
     * volatile makes the instance installed by apply visible to other threads without locking.
     */
    public static volatile RPCManager INSTANCE = new RPCManager();

    public static Configuration initialize(Context application) {
        // The int argument only selects the constructor reachable from outside the nested class;
        // its value is unused.
        return new Configuration(application, 0);
    }

    /**
     * Declared void, so each caller still needs a return statement after it even though it never
     * returns normally.
     */
    private static void throwNotInitialized() throws IllegalStateException {
        throw new IllegalStateException("Not initialized! Forgot to call " + RPCManager.class.getName() + ".initialize(...) and .apply()?");
    }

    public Intent newLoginIntent(Context ctx) {
        throwNotInitialized();
        return null;
    }

    public Intent newSignupIntent(Context ctx) {
        throwNotInitialized();
        return null;
    }

    public boolean isLoggedIn() {
        throwNotInitialized();
        return false;
    }

    public void logout() {
        throwNotInitialized();
    }

    public String getCurrentBarcodeNumber() {
        throwNotInitialized();
        return null;
    }

    public Intent newBarcodeIntent(Context ctx) {
        throwNotInitialized();
        return null;
    }

    public void cancelGetCurrentBarcodeNumber() {
        throwNotInitialized();
    }

    public void logout(RPCLogoutListener listener) {
        throwNotInitialized();
    }

    public void getBarcodeNumberWithoutCache(BarcodeNumberListener listener) {
        throwNotInitialized();
    }

    public void getCurrentBarcodeNumberWithoutCache(RPCBarcodeListener listener) throws RPCNotLoggedInException {
        throwNotInitialized();
    }

    public RPCPointRequest getPointInformation(RPCPointRequest.OnPointListener listener) throws RPCNotLoggedInException {
        throwNotInitialized();
        return null;
    }

    public RPCPointRequest getPointInformationWithoutCache(RPCPointRequest.OnPointListener listener) throws RPCNotLoggedInException {
        throwNotInitialized();
        return null;
    }

    public boolean isBarcodeAvailable() {
        throwNotInitialized();
        return false;
    }

    public boolean isPointCardReady() {
        throwNotInitialized();
        return false;
    }

    public void showTermsAndCondition(Context ctx, TermsAndConditionListener listener) {
        throwNotInitialized();
    }

    public boolean isTermsAndConditionsAccepted() {
        throwNotInitialized();
        return false;
    }

    public void setAccessToken(String accessToken, String userid) throws RPCNotLoggedInException {
        throwNotInitialized();
    }

    String getAccessToken() {
        throwNotInitialized();
        return null;
    }

    /**
     * Package-private accessors, such as the point cache the barcode activity clears on finish,
     * also throw until apply succeeds.
     */
    PointCache getPointCache() {
        throwNotInitialized();
        return null;
    }

    RequestQueue getRequestQueue() {
        throwNotInitialized();
        return null;
    }

    Request enqueueRequest(Response.Listener listener) {
        throwNotInitialized();
        return null;
    }

    Request enqueuePointRequest(Response.Listener<GetPointResult> listener, Response.ErrorListener errorListener) {
        throwNotInitialized();
        return null;
    }

    /**
     * Mutable builder whose package-private fields hold the settings for RPCManagerImpl. staging,
     * debug and disableSignup default to false.
     */
    public static class Configuration {
        final Context context;
        String appClientId;
        String appClientSecret;
        String barcodeClientId;
        String barcodeClientSecret;
        boolean debug;
        boolean disableSignup;
        String serviceId;
        boolean staging;

        private Configuration(Context application) {
            this.staging = false;
            this.debug = false;
            this.disableSignup = false;
            // Keeping the application context means the configuration does not hold on to an
            // activity passed in.
            this.context = application.getApplicationContext();
        }

        Configuration(Context context, int i) {
            this(context);
        }

        /**
         * Each setter returns the same configuration for chaining, and a repeated call overwrites
         * the earlier value.
         */
        public Configuration staging(boolean staging) {
            this.staging = staging;
            return this;
        }

        public Configuration debug(boolean isDebug) {
            this.debug = isDebug;
            return this;
        }

        public Configuration barcodeClient(String clientId, String clientSecret) {
            this.barcodeClientId = clientId;
            this.barcodeClientSecret = clientSecret;
            return this;
        }

        public Configuration appClient(String clientId, String clientSecret) {
            this.appClientId = clientId;
            this.appClientSecret = clientSecret;
            return this;
        }

        public Configuration serviceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public Configuration disableSignup(boolean disableSignup) {
            this.disableSignup = disableSignup;
            return this;
        }

        /**
         * Checks run in order: an already installed implementation, then barcode credentials, app
         * credentials and service id, each failing with IllegalStateException. synchronized locks
         * only this configuration object.
         */
        public synchronized RPCManager apply() {
            // A second apply throws rather than replacing a manager that is already live.
            if (RPCManager.INSTANCE instanceof RPCManagerImpl) {
                throw new IllegalStateException("LoginManager already initialized!");
            } else if (this.barcodeClientId == null || this.barcodeClientSecret == null) {
                throw new IllegalStateException("Barcode client credentials not set. Did you forget to call barcodeClient()?");
            } else if (this.appClientId == null || this.appClientSecret == null) {
                throw new IllegalStateException("Application client credentials not set. Did you forget to call appClient()?");
            } else if (this.serviceId == null) {
                throw new IllegalStateException("Service id not set. Did you forget to call serviceId()?");
            } else {
                RPCManager.INSTANCE = new RPCManagerImpl(this);
            }
            // Returns the installed manager so a builder chain can end with its result.
            return RPCManager.INSTANCE;
        }
    }
}
