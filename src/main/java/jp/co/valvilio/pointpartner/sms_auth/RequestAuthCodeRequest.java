/*
 * Request that asks the server to send an SMS code to a phone number: it inherits the shared
 * config, header and parsing, posts to the RequestSMSAuthCode path and adds the number as tel_no.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;

import auth.AuthResult;

final class RequestAuthCodeRequest extends BaseSmsAuthRequest
{
    RequestAuthCodeRequest(final ApiConfig config,
            final Response.Listener<AuthResult> listener,
            final Response.ErrorListener errorListener,
            final String phone)
    {
        super(config, listener, errorListener);
        // POST
        this.setMethod(1);
        this.setUrlPath("/engine/api/PointPartner/RequestSMSAuthCode/20181024");
        this.setBodyParam("tel_no", phone);
    }
}
