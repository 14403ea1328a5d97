/*
 * Request that submits the code the user received: with the shared setup from BaseSmsAuthRequest
 * it posts to the VerifySMSAuthCode path and adds the digits as the code body parameter.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;

import auth.AuthResult;

final class VerifyAuthCodeRequest extends BaseSmsAuthRequest
{
    VerifyAuthCodeRequest(final ApiConfig config,
            final Response.Listener<AuthResult> listener,
            final Response.ErrorListener errorListener,
            final String code)
    {
        super(config, listener, errorListener);
        // POST
        this.setMethod(1);
        this.setUrlPath("/engine/api/PointPartner/VerifySMSAuthCode/20181024");
        this.setBodyParam("code", code);
    }
}
