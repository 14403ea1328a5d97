// Temporary stand-in for the smsauth branch's class, only so the partner SDK compiles and runs here: delete stubs/until-smsauth-merge when that branch is merged.
package jp.co.valvilio.pointpartner.sms_auth;
public interface SmsAuthApi {
    interface ApiCallback { void onSuccess(auth.AuthResult response); void onError(com.android.volley.VolleyError error); }
}
