/*
 * Builds analytics parameter maps for the authentication flow and hands each one to a single
 * AnalyticsEventSender created from the given Context. Page views go out as _rpc_pv with a pgn
 * page name, button clicks as _rpc_click with pgn and target, and flow errors as _rpc_auth_error
 * with pgn and error_code. Methods that take an int page resolve it through pageNameFor, so
 * callers should pass AUTH_PHONE or AUTH_PIN; any other value labels the event unknown. Network
 * and API failures are keyed by URL path instead of page. Nothing is shared between calls except
 * the sender.
 */
package auth.analytics;

import android.content.Context;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.sdtd.analytics.AnalyticsEventSender;

public final class AuthAnalytics {

    // Page codes accepted by pageNameFor
    private static final int AUTH_PHONE = 2;
    private static final int AUTH_PIN = 3;

    private static final String AUDIT_LOCK_PAGE = "rpc_auth_audit_lock";
    private static final String COMPLETE_PAGE = "rpc_auth_complete";
    private static final String LOCK_PAGE = "rpc_auth_lock";
    private static final String AUTH_PHONE_PAGE = "rpc_auth_phone";
    private static final String AUTH_PIN_PAGE = "rpc_auth_pin";

    private static final String AUTHENTICATION_OFF_ERROR = "authentication_off";
    private static final String INVALID_PHONE_NUMBER_ERROR = "invalid_phone_number";
    private static final String INVALID_PIN_CODE_ERROR = "invalid_pin_code";
    private static final String SESSION_TIMEOUT_ERROR = "session_timeout";
    private static final String PREVIOUS_REQUEST_ONGOING_ERROR = "previous_request_ongoing";

    /**
     * Created once in the constructor and used by every track method, so all events from one
     * instance go through the same sender.
     */
    private final AnalyticsEventSender tracker;

    public AuthAnalytics(Context context) {
        this.tracker = new AnalyticsEventSender(context);
    }

    public final void trackAuditLockPageView() {
        Map<String, Object> params = new HashMap<>();
        params.put("pgn", AUDIT_LOCK_PAGE);

        tracker.send("_rpc_pv", params);
    }

    public final void trackCompletePageView() {
        Map<String, Object> params = new HashMap<>();
        params.put("pgn", COMPLETE_PAGE);

        tracker.send("_rpc_pv", params);
    }

    public final void trackLockPageView() {
        Map<String, Object> params = new HashMap<>();
        params.put("pgn", LOCK_PAGE);

        tracker.send("_rpc_pv", params);
    }

    public final void trackPinSendClick() {
        Map<String, Object> params = new HashMap<>();
        params.put("pgn", AUTH_PIN_PAGE);
        params.put("target", "auth_send");

        tracker.send("_rpc_click", params);
    }

    public final void trackPhoneSendClick() {
        Map<String, Object> params = new HashMap<>();
        params.put("pgn", AUTH_PHONE_PAGE);
        params.put("target", "auth_send");

        tracker.send("_rpc_click", params);
    }

    public final void trackCloseClick(int page) {
        Map<String, Object> params = new HashMap<>();
        // The page code goes through pageNameFor, so trackCloseClick(2) sends pgn rpc_auth_phone
        // and trackCloseClick(7) sends pgn unknown.
        params.put("pgn", pageNameFor(page));
        params.put("target", "auth_close");

        tracker.send("_rpc_click", params);
    }

    public final void trackAuthenticationOff(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pgn", pageNameFor(page));
        params.put("error_code", AUTHENTICATION_OFF_ERROR);

        tracker.send("_rpc_auth_error", params);
    }

    public final void trackInvalidPhoneNumber() {
        Map<String, Object> params = new HashMap<>();
        // Always attributed to the phone page, whatever screen the caller is on.
        params.put("pgn", pageNameFor(AUTH_PHONE));
        params.put("error_code", INVALID_PHONE_NUMBER_ERROR);

        tracker.send("_rpc_auth_error", params);
    }

    public final void trackInvalidPinCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("pgn", pageNameFor(AUTH_PIN));
        params.put("error_code", INVALID_PIN_CODE_ERROR);

        tracker.send("_rpc_auth_error", params);
    }

    public final void trackSessionTimeout() {
        Map<String, Object> params = new HashMap<>();
        // A session timeout is always reported against the PIN page, not a page the caller
        // supplies.
        params.put("pgn", pageNameFor(AUTH_PIN));
        params.put("error_code", SESSION_TIMEOUT_ERROR);

        tracker.send("_rpc_auth_error", params);
    }

    public final void trackPreviousRequestOngoing(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pgn", pageNameFor(page));
        params.put("error_code", PREVIOUS_REQUEST_ONGOING_ERROR);

        tracker.send("_rpc_auth_error", params);
    }

    public final void trackNetworkError(String url, VolleyError error) {
        // A connection failure produces no event at all, because the method returns before it
        // builds any parameters.
        if (error instanceof NoConnectionError) {
            return;
        }
        // 0 is kept when Volley supplies no response, so error_code is 0 in that case; a 404
        // response gives 404.
        int statusCode = 0;
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            statusCode = response.statusCode;
        }
        Map<String, Object> params = new HashMap<>();
        // Only the path is kept: for a URL with path /v1/auth and a query string, /v1/auth is
        // recorded and the host and query are dropped.
        params.put("url_path", Uri.parse(url).getPath());
        // error_code is an Integer here, while trackApiError sends a String under the same key.
        params.put("error_code", statusCode);

        tracker.send("_rpc_error_network", params);
    }

    public final void trackApiError(String url, String errorCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("url_path", Uri.parse(url).getPath());
        params.put("error_code", errorCode);

        // This uses its own event name, separate from _rpc_auth_error, and passes errorCode
        // through unchanged.
        tracker.send("_rpc_auth_error_api", params);
    }

    /**
     * Maps the page constants to page names; any other value, such as 0, falls through to unknown
     * instead of throwing.
     */
    private static String pageNameFor(int page) {
        switch (page) {
            case AUTH_PHONE:
                return AUTH_PHONE_PAGE;
            case AUTH_PIN:
                return AUTH_PIN_PAGE;
            default:
                return "unknown";
        }
    }
}
