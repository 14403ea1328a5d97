/*
 * Supplies the SMS-auth manager with its API client, help URL, analytics and debug flag, all fixed
 * from a Builder at construction. Each getApi call builds a fresh ApiConfig and SmsAuthApiClient
 * from the stored values, while the Volley queue, the device id and the AuthAnalytics instance are
 * created once and shared by every client it makes. registerCallback goes through getApi to start
 * an auth status check.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import auth.analytics.AuthAnalytics;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

final class SmsAuthNoticeController extends SmsAuthManager {

    private final String noticeUrl;
    private final RequestQueue requestQueue;
    private final String phoneNumber;
    private final String pinCode;
    private final String sessionId;
    private final String userAgent;
    private final boolean debugEnabled;
    private final AuthAnalytics cookieStore;

   /**
    * The builder's endpoint, client id and client secret are kept in the fields named phoneNumber,
    * pinCode and sessionId, and the device id is read once here rather than per request.
    */
   SmsAuthNoticeController(Builder builder) {
        // Uses the builder's queue when given, otherwise a new queue for the builder's context.
        requestQueue = builder.queue == null ? Volley.newRequestQueue(
                builder.context) : builder.queue;
        phoneNumber = builder.endpoint;
        pinCode = builder.clientId;
        sessionId = builder.clientSecret;
        userAgent = SmsAuthUtils.getDeviceId(builder.context);
        this.debugEnabled = builder.debugEnabled;
        // Fall back to the default notice page
        noticeUrl = builder.helpUrl == null ? "https://partner.example/info/app_notice/" : builder.helpUrl;
        cookieStore = new AuthAnalytics(builder.context);
    }

    @Override // jp.co.valvilio.pointpartner.sms_auth.SmsAuthManager
    final String getHelpUrl() {
        return noticeUrl;
    }

    @Override // jp.co.valvilio.pointpartner.sms_auth.SmsAuthManager
    public final void registerCallback(SmsAuthApi.ApiCallback callback) {
        // The cast is needed because getApi is declared to return SmsAuthApi; each call creates a
        // new client over the shared queue.
        SmsAuthApiClient smsAuthApi = (SmsAuthApiClient) getApi();
        smsAuthApi.checkAuthStatus(callback);
    }

    @Override // jp.co.valvilio.pointpartner.sms_auth.SmsAuthManager
    final SmsAuthApi getApi() {
        // Maps the endpoint to the domain and the client id and secret to app id and key, and
        // applies clearToken and resetEnvironment in the chain before build.
        ApiConfig config = new ApiConfig.ApiConfigBuilder()
                .setDomain(phoneNumber)
                .clearToken()
                .setAppId(pinCode)
                .setAppKey(sessionId)
                .resetEnvironment()
                .setDeviceId(userAgent)
                .build();

        return new SmsAuthApiClient(config, requestQueue);
    }

    @Override // jp.co.valvilio.pointpartner.sms_auth.SmsAuthManager
    final AuthAnalytics getAnalytics() {
        return cookieStore;
    }

    @Override // jp.co.valvilio.pointpartner.sms_auth.SmsAuthManager
    final boolean isDebugEnabled() {
        return debugEnabled;
    }
}
