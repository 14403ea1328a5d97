/*
 * Adapts a successful status-check response to SmsAuthApi.ApiCallback by passing the parsed
 * AuthResult unchanged to onSuccess.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;

import auth.AuthResult;

final class CheckStatusSuccessListener implements Response.Listener<AuthResult> {

    final SmsAuthApi.ApiCallback callback;

    CheckStatusSuccessListener(SmsAuthApi.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(AuthResult response) {
        callback.onSuccess(response);
    }

}
