/*
 * Request that asks the server for the current SMS authentication status and hands the parsed
 * AuthResult or the error to the given listeners.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;

import auth.AuthResult;

/**
 * POST
 */

final class CheckSmsAuthStatusRequest extends BaseSmsAuthRequest {

    CheckSmsAuthStatusRequest(ApiConfig details, Response.Listener<AuthResult> listener, Response.ErrorListener errorListener) {
        super(details, listener, errorListener);
        // 1 is the value of Volley's Request.Method.POST.
        setMethod(1);
        setUrlPath("/engine/api/PointPartner/CheckSMSAuthStatus/20181024");
    }

}
