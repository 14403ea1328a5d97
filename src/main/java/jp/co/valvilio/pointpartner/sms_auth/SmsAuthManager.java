/*
 * Process-wide holder for the SMS auth configuration, reached through the static instance field.
 * The default instance is a plain SmsAuthManager whose every accessor throws IllegalStateException
 * through checkInitialized. Callers must therefore run initialize(context), set the builder values
 * and call apply() before opening the auth screen. apply() replaces the instance with an
 * SmsAuthNoticeController built from the builder.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;

import com.android.volley.RequestQueue;

import auth.analytics.AuthAnalytics;

/**
 * Holds the SMS Auth configuration; the accessors of this base instance
 * throw until {@link Builder#apply()} has been called
 */
public class SmsAuthManager {

    /**
     * volatile so that the replacement made by apply() on one thread is visible to readers on
     * other threads.
     */
    public static volatile SmsAuthManager instance = new SmsAuthManager();

    public static Builder initialize(Context context) {
        return new Builder(context);
    }

    /**
     * Throws every time. The base accessors call it first, so any use before apply() reports the
     * missing initialization.
     */
    private static void checkInitialized() throws IllegalStateException {
        throw new IllegalStateException("Not initialized! Forgot to call " +
                SmsAuthManager.class.getName() + ".initialize(...) and .apply()?");
    }

    /**
     * Builder for SMSAuthManager
     *
     */
    public static final class Builder {

        final Context context;
        String endpoint;
        String clientId;
        String clientSecret;
        String helpUrl;
        RequestQueue queue;
        boolean debugEnabled;

        /**
         * Keeps only the application context, so the builder does not keep an activity alive.
         */
        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }


        public final Builder setRequestQueue(RequestQueue queue) {
            this.queue = queue;
            return this;
        }

        public final Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public final Builder setCredentials(String clientId, String clientSecret) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            return this;
        }


        public final Builder setDefaultHelpUrl() {
            this.helpUrl = "https://help.example/info/notice/";
            return this;
        }

        public final Builder enableDebug() {
            this.debugEnabled = true;
            return this;
        }

        /**
         * Build an instance of SmsAuthManager configured with the given values
         * and set it to the singleton instance accessible from {@link SmsAuthManager#instance}
         */
        public final synchronized void apply() {
            // Once one apply() has succeeded, any later apply() from any builder throws, because
            // the instance is already an SmsAuthNoticeController.
            if (SmsAuthManager.instance instanceof SmsAuthNoticeController) {
                throw new IllegalStateException("SmsAuthManager already initialized!");
            }

            SmsAuthManager.instance = new SmsAuthNoticeController(this);
            SmsAuthManager sessionManager = SmsAuthManager.instance;
        }

    }

    public void registerCallback(SmsAuthApi.ApiCallback callback) {
        checkInitialized();
        throw null;
    }

    SmsAuthApi getApi() {
        checkInitialized();
        throw null;
    }

    AuthAnalytics getAnalytics() {
        checkInitialized();
        throw null;
    }


    boolean isDebugEnabled() {
        checkInitialized();
        throw null;
    }

    String getHelpUrl() {
        checkInitialized();
        throw null;
    }


}
