/*
 * Builds one started Volley queue at construction and configures the login, analytics, barcode and
 * SMS auth clients with it, so they share one network stack and disk cache. The staging flag
 * selects every host URL, and login state comes from LoginManager together with the session store.
 * Barcode fetches keep their request in barcodeRequest for cancelGetCurrentBarcodeNumber, and
 * points requests are built from PointApi with an optional, lazily made PointCache.
 * showTermsAndCondition stores the listener that onResult reports to later. Logout clears the
 * session through SessionManager and resets the point cache if one exists.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import auth.AuthResult;
import auth.AuthResultCallback;
import app.barcode.BarcodeApi;
import app.barcode.BarcodeNumberManager;
import app.points.ApiConfig;
import app.points.PointApi;
import config.ServerSettings;
import session.SessionStorage;
import session.SessionStore;
import session.SessionManager;
import app.token.AuthorizeUrl;
import app.token.EngineTokenProvider;
import login.LoginManager;
import util.ClientSecrets;
import util.LogoutReceiver;
import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;
import jp.co.valvilio.pointpartner.partnersdk.api.model.GetPointResult;
import jp.co.valvilio.pointpartner.partnersdk.data.remote.BarcodeNumberListener;
import jp.co.valvilio.pointpartner.partnersdk.data.remote.TermsAndConditionListener;
import jp.co.valvilio.pointpartner.partnersdk.data.remote.error.RPSDKAuthError;
import jp.co.valvilio.pointpartner.partnersdk.data.remote.error.RPSDKError;
import jp.co.valvilio.pointpartner.partnersdk.data.remote.mapper.MappingError;
import jp.co.valvilio.pointpartner.partnersdk.init.RPCInitActivity;
import jp.co.valvilio.pointpartner.partnersdk.web.RPCSeiyuTermsAndConditionsWebViewActivity;
import jp.co.valvilio.pointpartner.partnersdk.web.RPCWebViewActivity;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthManager;
import jp.co.valvilio.sdtd.analytics.AnalyticsConfig;
import jp.co.valvilio.sdtd.analytics.AnalyticsManager;

/**
 * Implements the SDK entry points over one shared request queue, and receives SMS auth results
 * from the terms screen through onResult.
 */
final class RPCManagerImpl extends RPCManager implements AuthResultCallback {
    private final String clientId;
    private final RequestQueue requestQueue;
    private final Context context;
    private final String appId;
    /**
     * Chooses between the staging and production host for every URL built in this class.
     */
    private final boolean staging;
    private final boolean debugMode;

    /**
     * Set by showTermsAndCondition and read by onResult; it always holds the last listener passed
     * in.
     */
    private TermsAndConditionListener termsListener;
    private PointCache cache;
    /**
     * Shared by both barcode fetch methods; each new fetch replaces it, so a cancel reaches only
     * the most recent one.
     */
    private Request barcodeRequest;

    RPCManagerImpl(final Configuration config) {
        // Fields are assigned first because getBaseUrl, getHostAuthority and isPointCardReady,
        // called further down, read staging.
        staging = config.staging;
        debugMode = config.disableSignup;
        appId = config.serviceId;
        clientId = config.barcodeClientId;
        context = config.context;

        // Requests pass through AuthTokenInterceptor, then NetworkLogger, then BasicNetwork over
        // HurlStack, and responses are cached on disk under cacheDir/volley.
        AuthTokenInterceptor authTokenInterceptor = new AuthTokenInterceptor(new NetworkLogger(new BasicNetwork(new HurlStack())));
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), authTokenInterceptor);
        // Started before any of the clients configured below can queue work on it.
        requestQueue.start();

        // The token client and the authorize URL use the same app client id and the same scope
        // choice, so both halves of login agree on scope.
        LoginManager.with(config.context).configure()
            .requestQueue(requestQueue)
            .tokenClient(EngineTokenProvider.japanIdBuilder()
                .setDomain(getBaseUrl())
                .setClientCredentials(config.appClientId, ClientSecrets.prepare(config.appClientSecret))
                .setScopes(isPointCardReady() ? AuthScope.AUTH_POINT_CARD : AuthScope.AUTH_NORMAL_LOGIN)
                .build())
            .authorizeUrl(AuthorizeUrl.builder()
                .setClientId(config.appClientId)
                .setDomain(getHostAuthority())
                .useDefaultRedirectUri()
                .setScopes(isPointCardReady() ? AuthScope.AUTH_POINT_CARD : AuthScope.AUTH_NORMAL_LOGIN)
                .setServiceId(config.serviceId).build())
            .apply();
        LoginManager.setDebug(config.debug);

        AnalyticsConfig.init(config.context, requestQueue);
        AnalyticsConfig.instance.setStaging(staging);
        AnalyticsManager.INSTANCE.useDefaultAccountId();
        // The mask turns the signed hashCode into its unsigned 32-bit value as a long; for
        // example, a hash of -1 becomes 4294967295.
        AnalyticsManager.INSTANCE.setApplicationId(config.barcodeClientId.hashCode() & 0xffffffffL);
        BarcodeApi.builder(config.context)
            .setStaging(staging)
            .setDomain(getBaseUrl())
            .setRequestQueue(requestQueue)
            .setAppCredentials(config.barcodeClientId, ClientSecrets.prepare(config.barcodeClientSecret))
            .apply();
        SmsAuthManager.initialize(config.context)
            .setCredentials(config.barcodeClientId, ClientSecrets.prepare(config.barcodeClientSecret))
            .setEndpoint(getBaseUrl())
            .setRequestQueue(requestQueue)
            .setDefaultHelpUrl()
            .apply();

        // Registered on the local broadcast manager, so only broadcasts sent inside this app reach
        // LogoutReceiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(new LogoutReceiver(), new IntentFilter("com.rakuten.esd.sdk.events.user.logout"));
    }

    /**
     * A result counts as success only when the result and its status exist and the status value
     * equals "SUCCESS"; anything else, null included, becomes onError with no detail.
     */
    private static void notifyBarcodeResult(final RPCBarcodeListener listener, final OTBNumberInfo result) {
        if (result != null && result.getResultStatus() != null && "SUCCESS".equals(result.getResultStatus().getValue())) {
            listener.onSuccess(result.getBarcodeNumber());
        } else {
            listener.onError();
        }
    }

    /**
     * Maps the Volley error to an RPSDKError through MappingError, so BarcodeNumberListener
     * callers get a typed reason.
     */
    private static void notifyBarcodeError(final BarcodeNumberListener listener, final VolleyError error) {
        listener.onError(new MappingError().getRPSDKErrorFromVolley(error));
    }

    /**
     * Uses the same success test as notifyBarcodeResult, but reports a failed or missing result as
     * RPSDKERROR_SYSTEM_ERROR.
     */
    private static void notifyBarcodeNumber(final BarcodeNumberListener listener, final OTBNumberInfo info) {
        if (info == null || info.getResultStatus() == null ||
                !"SUCCESS".equals(info.getResultStatus().getValue())) {
            listener.onError(RPSDKError.RPSDKERROR_SYSTEM_ERROR);
        } else {
            listener.onSuccess(info.getBarcodeNumber());
        }
    }

    /**
     * Returns only the authority, for example "app.partner.example" in production, while
     * getBaseUrl keeps the full URL.
     */
    private String getHostAuthority() {
        return Uri.parse(staging ? "https://stg.app.partner.example" : "https://app.partner.example")
            .getAuthority();
    }

    private String getBaseUrl() {
        return ServerSettings.url(staging ? "https://stg.app.partner.example" : "https://app.partner.example");
    }

    /**
     * Success clears the pending flag so refreshAuthStatus stops fetching; onAuthError sets it
     * again after a failure, so the next barcode fetch retries.
     */
    private static void onAuthSuccess(SessionStorage sessionStore, MailMagazineResponse response) {
        ((SessionStore) sessionStore).setMailMagazinePending(false);
    }

    private static void onAuthError(SessionStorage sessionStore, VolleyError e) {
        ((SessionStore) sessionStore).setMailMagazinePending(true);
    }

    /**
     * Fetches the mail magazine status only when SMS auth is enabled and an earlier fetch is still
     * pending; the call is asynchronous, and its outcome only updates that flag.
     */
    private void refreshAuthStatus() {
        final SessionStore sessionStore = new SessionStore(context);

        if (new SessionStore(context).isSmsAuthEnabled() && sessionStore.isMailMagazinePending()) {
            BarcodeApi.instance.fetchMailMagazine(
                (Response.Listener<MailMagazineResponse>) e -> onAuthSuccess(sessionStore, e),
                e -> onAuthError(sessionStore, e));
        }
    }

    @Override
    public final Intent newSignupIntent(final Context context) {
        final Intent intent = new Intent(context, RPCWebViewActivity.class);
        // The service id is appended to the chosen URL, so appId "x" gives
        // ...registfwd?service_id=x.
        String signupUrl = staging ? "https://stg.grp03.id.partner.example/rms/nid/registfwd?service_id="
            : "https://grp03.id.partner.example/rms/nid/registfwd?service_id=";

        final String url = ServerSettings.url(signupUrl + appId);
        intent.setData(Uri.parse(url));
        intent.putExtra("rpcsdk.intent.extra.TITLE", context.getString(R.string.rpcsdk_r_point_card_title));
        intent.putExtra("rpcsdk.intent.extra.REDIRECT_URL", "/engine/login");
        return intent;
    }

    @Override
    final Request enqueueRequest(Response.Listener listener) {
        // Builds a fresh ApiConfig on each call and queues the request on the shared queue,
        // returning it so the caller can cancel it.
        return ApiConfig.builder()
            .setStaging(staging)
            .build()
            .createRequest(listener)
            .queue(requestQueue);
    }

    @Override
    public final void onResult(final AuthResult result) {
        // The result status is first reduced to a code from 0 to 4, or -1 for unknown values;
        // getResultStatus must not return null, because a switch on a null String throws
        // NullPointerException.
        int authCode;
        switch (result.getResultStatus()) {
            case "INPUT_ERROR":
                authCode = 0;
                break;
            case "MAINTENANCE":
                authCode = 1;
                break;
            case "BUSINESS_ERROR":
                authCode = 2;
                break;
            case "SUCCESS":
                authCode = 3;
                break;
            case "SYSTEM_ERROR":
                authCode = 4;
                break;
            default:
                authCode = -1;
        }
        // INPUT_ERROR is reported as not completed; MAINTENANCE, BUSINESS_ERROR and SUCCESS all
        // fall through to the auth status check; any other result is a system error. For example,
        // MAINTENANCE with VERIFIED gives code 1, reaches the inner switch and calls onSuccess.
        switch (authCode) {
            case 0:
                termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_SMS_AUTHENTICATION_NOT_COMPLETED);
                return;
            case 1:
            case 2:
            case 3:
                // VERIFIED, NO_NEED_AUTHENTICATION, AUTHENTICATED and AUTHENTICATION_OFF succeed;
                // the two RPSDKAUTHERROR strings map to the error of the same name; unknown
                // statuses become a system error; every other listed status is not completed.
                // Break and return both end the method after exactly one listener call, and a null
                // auth status throws NullPointerException.
                switch (result.getAuthStatus()) {
                    case "NEED_VERIFICATION":
                        termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_SMS_AUTHENTICATION_NOT_COMPLETED);
                        return;
                    case "NO_NEED_AUTHENTICATION":
                        termsListener.onSuccess();
                        break;
                    case "PREVIOUS_REQUEST_ONGOING":
                        termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_SMS_AUTHENTICATION_NOT_COMPLETED);
                        break;
                    case "VERIFIED":
                        termsListener.onSuccess();
                        return;
                    case "WRONG_CODE":
                        termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_SMS_AUTHENTICATION_NOT_COMPLETED);
                        break;
                    case "AUTHENTICATED":
                        termsListener.onSuccess();
                        break;
                    case "AUTHENTICATION_OFF":
                        termsListener.onSuccess();
                        break;
                    case "LOCKED":
                        termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_SMS_AUTHENTICATION_NOT_COMPLETED);
                        break;
                    case "INVALID_PHONE_NUMBER":
                        termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_SMS_AUTHENTICATION_NOT_COMPLETED);
                        break;
                    case "NEED_AUTHENTICATION":
                        termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_SMS_AUTHENTICATION_NOT_COMPLETED);
                        break;
                    case "RPSDKAUTHERROR_TERMS_AND_CONDITION_NOT_ACCEPTED":
                        termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_TERMS_AND_CONDITION_NOT_ACCEPTED);
                        break;
                    case "RPSDKAUTHERROR_INVALID_TOKEN":
                        termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_INVALID_TOKEN);
                        return;
                    default:
                        termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_SYSTEM_ERROR);
                        return;
                }
                return;
            default:
                termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_SYSTEM_ERROR);
                return;
        }
    }

    @Override
    public final void cancelGetCurrentBarcodeNumber() {
        // Nulling the field after the cancel makes repeated calls no-ops until a new fetch starts.
        if (barcodeRequest != null) {
            barcodeRequest.cancel();
            barcodeRequest = null;
        }
    }

    @Override
    final Request enqueuePointRequest(final Response.Listener<GetPointResult> listener, final Response.ErrorListener errorListener) {
        return PointApi.builder()
            .setDomain(getBaseUrl())
            .build().createRequest(listener, errorListener)
            .queue(requestQueue);
    }

    @Override
    final String getAccessToken() {
        return clientId;
    }

    @Override
    final PointCache getPointCache() {
        // Created on first use and kept for the life of the instance; logout resets it rather than
        // dropping it.
        if (cache == null) {
            cache = new PointCache();
        }
        return cache;
    }

    @Override
    final RequestQueue getRequestQueue() {
        return requestQueue;
    }

    @Override
    public final void getBarcodeNumberWithoutCache(final BarcodeNumberListener listener) {
        // Any exception in this block, including one from SessionStore, reaches the listener as
        // RPSDKERROR_SYSTEM_ERROR instead of propagating.
        try {
            if (isTermsAndConditionsAccepted()) {
                // refreshAuthStatus runs before each fetch but does not hold it up, since its own
                // request completes independently.
                refreshAuthStatus();
                barcodeRequest = BarcodeApi.instance.getBarcodeNumber2(info -> notifyBarcodeNumber(listener, info),
                    e -> notifyBarcodeError(listener, e));
            } else {
                // Unaccepted terms are reported through onAuthError, whereas request failures use
                // onError.
                listener.onAuthError(RPSDKAuthError.RPSDKAUTHERROR_TERMS_AND_CONDITION_NOT_ACCEPTED);
            }
        } catch (Exception e) {
            listener.onError(RPSDKError.RPSDKERROR_SYSTEM_ERROR);
        }
    }

    @Override
    public final String getCurrentBarcodeNumber() {
        final BarcodeNumberManager manager = BarcodeApi.instance.getBarcodeNumberManager();
        final long now = System.currentTimeMillis();
        // a cached barcode number stays valid for 30 days after issue
        if (manager.getIssueTime() + (1000L * 60 * 60 * 24 * 30) > now) {
            return manager.getBarcodeNumber();
        }
        return null;
    }

    @Override
    public final void getCurrentBarcodeNumberWithoutCache(final RPCBarcodeListener listener) throws RPCNotLoggedInException {
        // Unlike getBarcodeNumberWithoutCache, this requires full login (session and terms) and
        // throws instead of reporting through the listener.
        if (!isLoggedIn()) {
            throw new RPCNotLoggedInException();
        }

        barcodeRequest = BarcodeApi.instance.getBarcodeNumber2(info -> notifyBarcodeResult(listener, info), new BarcodeErrorAdapter(listener));
    }

    @Override
    public final RPCPointRequest getPointInformation(final RPCPointRequest.OnPointListener listener) throws RPCNotLoggedInException {
        if (!isLoggedIn()) {
            throw new RPCNotLoggedInException();
        }

        // Passes the shared point cache, whereas getPointInformationWithoutCache passes null in
        // its place; both build a new PointApi on every call.
        return new PointRequestTask(
            PointApi.builder().setDomain(getBaseUrl()).build(),
            requestQueue, getPointCache(), listener);
    }

    @Override
    public final RPCPointRequest getPointInformationWithoutCache(final RPCPointRequest.OnPointListener listener) throws RPCNotLoggedInException {
        if (!isLoggedIn()) {
            throw new RPCNotLoggedInException();
        }

        return new PointRequestTask(
            PointApi.builder().setDomain(getBaseUrl()).build(),
            requestQueue, null, listener);
    }

    @Override
    public final boolean isBarcodeAvailable() {
        return debugMode;
    }

    @Override
    public final boolean isPointCardReady() {
        return staging;
    }

    @Override
    public final boolean isLoggedIn() {
        // Needs both a LoginManager session and recorded terms acceptance; either one alone counts
        // as logged out.
        return LoginManager.INSTANCE.isLoggedIn() && new SessionStore(context).isTermsAccepted();
    }

    @Override
    public final boolean isTermsAndConditionsAccepted() {
        // Any failure while reading the session store is treated as not accepted.
        try {
            return new SessionStore(context).isTermsAccepted();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void logout(final RPCLogoutListener listener) {
        // The listener may be null because LogoutListenerAdapter checks it; the cache is reset at
        // once, without waiting for the logout callback.
        SessionManager.logout(new LogoutListenerAdapter(listener));

        if (cache != null) {
            cache.reset();
        }
    }

    @Override
    public final Intent newBarcodeIntent(Context context) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing barcode activity in the task and removes
        // the activities above it, instead of stacking a new copy.
        return new Intent(context.getApplicationContext(), RPCBarcodeActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    public final Intent newLoginIntent(final Context context) {
        return new Intent(context.getApplicationContext(), RPCInitActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    public final void setAccessToken(final String accessToken, final String secretToken) throws RPCNotLoggedInException {
        // A null or empty token fails synchronously; otherwise the outcome arrives only through
        // the callback, which records it as the authorized flag.
        if (accessToken == null || secretToken == null || accessToken.isEmpty() || secretToken.isEmpty()) {
            throw new RPCNotLoggedInException();
        }

        SessionManager.setAccessToken(accessToken, secretToken, new SessionManager.Callback<Void>() {
            @Override
            public final void onError() {
                final SessionStore sessionStore = new SessionStore(context);
                sessionStore.setAuthorized(false);
            }

            @Override
            public final void onSuccess(Void t) {
                final SessionStore sessionStore = new SessionStore(context);
                sessionStore.setAuthorized(true);
            }
        });
    }

    @Override
    public final void showTermsAndCondition(final Context context, final TermsAndConditionListener listener) {
        // The listener is stored first, because onResult reports through it later.
        termsListener = listener;
        Intent startSeiyuTermsIntent;
        try {
            // A terms screen opens only when terms are not yet accepted and SMS auth is enabled in
            // the stored context; otherwise the listener succeeds at once. The screen reports back
            // to onResult through setResultCallback.
            if (!isTermsAndConditionsAccepted() && new SessionStore(this.context).isSmsAuthEnabled()) {
                startSeiyuTermsIntent = new Intent(context, RPCSeiyuTermsAndConditionsWebViewActivity.class);
                context.startActivity(startSeiyuTermsIntent);
                RPCSeiyuTermsAndConditionsWebViewActivity.setResultCallback(this);
            } else {
                termsListener.onSuccess();
            }
        } catch (final Exception e) {
            termsListener.onError(RPSDKAuthError.RPSDKAUTHERROR_SYSTEM_ERROR);
        }
    }

    @Override
    public final void logout() {
        try {
            // The authorized flag and three stored SMS auth entries are cleared only when SMS auth
            // is enabled; exceptions here are swallowed so the session logout below still runs.
            if (new SessionStore(context).isSmsAuthEnabled()) {
                new SessionStore(context).setAuthorized(false);
                String AUTH_PREFERENCES = "SMS_AUTH_PREF";
                SharedPreferences preferences =
                    context.getSharedPreferences(AUTH_PREFERENCES, Context.MODE_PRIVATE);
                preferences.edit().remove("RequestType").apply();
                preferences.edit().remove("AuthStatus").apply();
                preferences.edit().remove("ResultStatus").apply();
            }
        } catch (Exception e) {
        }
        // Delegates to logout with a null listener, so the outcome is not reported, and the point
        // cache is reset if one exists.
        logout(null);
    }
}
