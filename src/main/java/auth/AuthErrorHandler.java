/*
 * Picks one message for a failed SMS-auth check and shows it in a themed alert whose only button
 * closes it.
 */
package auth;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import jp.co.valvilio.pointpartner.partnersdk.R;

/**
 * Dialogs for an SMS-auth status check that failed before the SMS-auth screen opened.
 */
public final class AuthErrorHandler {

    public static void showResultError(Activity activity, AuthResult result) {
        // A null result gets the generic message; only the exact status MAINTENANCE gets the
        // maintenance text.
        show(activity, result != null && "MAINTENANCE".equals(result.getResultStatus())
                ? R.string.rpcsdk_sms_auth_error_maintenance_message : R.string.rpcsdk_sms_auth_error_api_other_errors);
    }

    public static void showVolleyError(Activity activity, VolleyError error) {
        // A missing connection is tested first; then a 503 response means the server is down, and
        // any other error, including one with no response, gets the generic text.
        if (error instanceof NoConnectionError) {
            show(activity, R.string.rpcsdk_sms_auth_error_network_down);
        } else if (error.networkResponse != null && error.networkResponse.statusCode == 503) {
            show(activity, R.string.rpcsdk_sms_auth_error_server_down);
        } else {
            show(activity, R.string.rpcsdk_sms_auth_error_api_other_errors);
        }
    }

    private static void show(Activity activity, int message) {
        new AlertDialog.Builder(activity, R.style.RPCSDKSMSAuthTheme_Dialog_Alert)
                .setMessage(message)
                .setPositiveButton(R.string.rpcsdk_sms_auth_option_ok, null)
                .show();
    }
}
