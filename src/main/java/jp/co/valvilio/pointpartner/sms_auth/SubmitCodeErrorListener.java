/*
 * Adapts a Volley error from the verify-code request to SmsAuthApi.ApiCallback by passing it
 * unchanged to onError.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SubmitCodeErrorListener implements Response.ErrorListener {

    final SmsAuthApi.ApiCallback callback;

    SubmitCodeErrorListener(SmsAuthApi.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error);
    }

}
