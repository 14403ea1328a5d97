package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.VolleyError;

import authcore.AuthStatusResponse;

public interface SmsAuthApi {

    /**
     * Result of one API call: either the parsed status or the Volley failure.
     */
    interface ApiCallback {

        void onSuccess(AuthStatusResponse response);

        void onError(VolleyError error);

    }

}
