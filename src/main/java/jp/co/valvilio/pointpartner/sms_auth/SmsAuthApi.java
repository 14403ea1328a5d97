/*
 * Public API type whose nested ApiCallback receives either the parsed AuthResult or the
 * VolleyError of a single request.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.VolleyError;

import auth.AuthResult;

public interface SmsAuthApi {

    interface ApiCallback {

        void onSuccess(AuthResult response);

        void onError(VolleyError error);

    }

}
