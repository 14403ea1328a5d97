package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;

import authcore.AuthStatusResponse;

final class SubmitCodeSuccessListener implements Response.Listener<AuthStatusResponse> {

    final SmsAuthApi.ApiCallback callback;

    SubmitCodeSuccessListener(SmsAuthApi.ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes the submit-code response straight to the callback without changes.
     */
    @Override
    public void onResponse(AuthStatusResponse response) {
        callback.onSuccess(response);
    }

}
