package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;

import authcore.AuthStatusResponse;

final class SendCodeSuccessListener implements Response.Listener<AuthStatusResponse> {

    final SmsAuthApi.ApiCallback callback;

    SendCodeSuccessListener(SmsAuthApi.ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes the send-code response straight to the callback without changes.
     */
    @Override
    public void onResponse(AuthStatusResponse response) {
        callback.onSuccess(response);
    }

}
