// Temporary stand-in for the smsauth branch's class, only so the partner SDK compiles and runs here: delete stubs/until-smsauth-merge when that branch is merged.
package jp.co.valvilio.pointpartner.sms_auth;
public class SmsAuthManager {
    public static volatile SmsAuthManager instance = new SmsAuthManager();
    public static Builder initialize(android.content.Context c) { return new Builder(); }
    public static final class Builder {
        public Builder setRequestQueue(com.android.volley.RequestQueue q) { return this; }
        public Builder setEndpoint(String e) { return this; }
        public Builder setCredentials(String a, String b) { return this; }
        public Builder setDefaultHelpUrl() { return this; }
        public void apply() {}
    }
    public void registerCallback(SmsAuthApi.ApiCallback callback) {}
}
