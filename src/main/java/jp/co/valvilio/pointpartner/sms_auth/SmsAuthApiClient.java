/*
 * Builds one Volley request per call from the shared ApiConfig and adds it to the given
 * RequestQueue. Each request gets a success and an error listener that both forward to the same
 * ApiCallback. The methods return at once, and the result arrives later through the callback.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.RequestQueue;

final class SmsAuthApiClient implements SmsAuthApi {

    private final ApiConfig config;
    private final RequestQueue queue;

    SmsAuthApiClient(ApiConfig config, RequestQueue queue) {
        this.config = config;
        this.queue = queue;
    }

    public void sendAuthCode(String phoneNumber, ApiCallback callback) {
        // The phone number goes into the request; the outcome reaches callback.onSuccess or
        // callback.onError.
        BaseSmsAuthRequest request = new RequestAuthCodeRequest(config, new SendCodeSuccessListener(callback), new SendCodeErrorListener(callback), phoneNumber);
        queue.add(request);
    }

    public void checkAuthStatus(ApiCallback callback) {
        BaseSmsAuthRequest request = new CheckSmsAuthStatusRequest(config, new CheckStatusSuccessListener(callback), new CheckStatusErrorListener(callback));
        queue.add(request);
    }

    public void submitAuthCode(String pin, ApiCallback callback) {
        // The entered PIN goes into a verify request, and its outcome reaches the same callback.
        BaseSmsAuthRequest request = new VerifyAuthCodeRequest(config, new SubmitCodeSuccessListener(callback), new SubmitCodeErrorListener(callback), pin);
        queue.add(request);
    }

}
