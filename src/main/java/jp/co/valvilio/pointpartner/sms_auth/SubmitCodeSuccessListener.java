/*
 * Adapts a successful verify-code response to SmsAuthApi.ApiCallback by passing the parsed
 * AuthResult unchanged to onSuccess.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;

import auth.AuthResult;

final class SubmitCodeSuccessListener implements Response.Listener<AuthResult> {

    final SmsAuthApi.ApiCallback callback;

    SubmitCodeSuccessListener(SmsAuthApi.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(AuthResult response) {
        callback.onSuccess(response);
    }

}
