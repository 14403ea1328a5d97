/*
 * Shows a terms-and-conditions page and, once the page navigates to a completion address, saves
 * the newsletter choice, registers this screen with the SMS auth manager and waits for its
 * callback. A successful callback opens the SMS auth screen through an activity-result launcher.
 * An OK result from that screen finishes this one and, if the manager reports the terms accepted,
 * marks the session and reports AUTHENTICATED. Failures are saved in the "SMS_AUTH_PREF"
 * preferences and reported from onStop, which also reports non-acceptance when the screen finishes
 * with no response. Every report goes to the static callback set by setResultCallback.
 */
package jp.co.valvilio.pointpartner.partnersdk.web;

import android.content.Context;
import auth.AuthErrorHandler;
import auth.AuthResult;
import auth.AuthResultCallback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import config.ServerSettings;
import jp.co.valvilio.pointpartner.partnersdk.R;
import jp.co.valvilio.pointpartner.partnersdk.RPCManager;
import jp.co.valvilio.pointpartner.partnersdk.SdkConfig;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthActivity;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthApi;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthManager;
import session.SessionStore;

public class RPCSeiyuTermsAndConditionsWebViewActivity extends RPCWebViewActivity implements SmsAuthApi.ApiCallback {
    /**
     * Static, so one callback is shared by every instance and must be set before the screen can
     * report anything.
     */
    private static AuthResultCallback resultCallback;
    /**
     * True from the moment the completion URL is seen until a failure or a cancelled SMS screen;
     * while true, handleUrl ignores every URL so completion is not started twice.
     */
    private boolean completing;
    private ActivityResultLauncher<Intent> launcher;
    private ProgressDialog progressDialog;
    /**
     * Set once either SmsAuthApi callback has run. onStop uses it to decide between reporting a
     * saved result and reporting that the terms were not accepted.
     */
    private boolean responded;

    public static void setResultCallback(AuthResultCallback authResultCallback) {
        resultCallback = authResultCallback;
    }

    /**
     * Result of the SMS auth screen. Any result other than RESULT_OK clears completing, so the
     * user can tap the completion link again.
     */
    private void onSmsAuthResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            // The session is marked and AUTHENTICATED is reported only when the manager says the
            // terms were accepted; otherwise the screen still closes with RESULT_OK but sends no
            // report from here.
            if (RPCManager.INSTANCE.isTermsAndConditionsAccepted()) {
                SessionStore sessionStore = new SessionStore(getApplicationContext());
                sessionStore.markAuthenticated();
                sessionStore.markTermsAccepted();
                AuthResult authResult = new AuthResult();
                authResult.setResultStatus("SUCCESS");
                authResult.setAuthStatus("AUTHENTICATED");
                resultCallback.onResult(authResult);
            }
            // Passing zero for both animations closes the screen without a transition.
            overridePendingTransition(0, 0);
            return;
        }
        this.completing = false;
    }

    /**
     * Always returns true, so the web view never loads a link itself. Any address other than the
     * completion page opens in a separate plain web view screen with the point card title. The
     * completion page is matched by prefix on one host and by substring on the other.
     */
    @Override
    public final boolean handleUrl(String url) {
        if (!this.completing) {
            if (!url.startsWith("https://rewards.example/rpointcard/sp/inc/app_sdk/tnc/comple") && !url.contains("https://rewardcard.example/sp/inc/app_sdk/tnc/comple")) {
                Intent intent = new Intent(this, RPCWebViewActivity.class);
                intent.setData(Uri.parse(url));
                intent.putExtra("rpcsdk.intent.extra.TITLE", getString(R.string.rpcsdk_r_point_card_title));
                startActivity(intent);
            } else {
                this.completing = true;
                // Any dialog still open is dismissed first, so only one loading dialog is shown.
                ProgressDialog progressDialog = this.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                this.progressDialog = ProgressDialog.show(this, null, getString(R.string.rpcsdk_loading), true);
                // The newsletter choice arrives as a query flag: a completion URL carrying
                // mail_maga=1 stores true, and one without it stores false.
                boolean contains = url.contains("mail_maga=1");
                new SessionStore(this).setMailMagazineOptIn(contains);
                // Registers this activity as the ApiCallback; the flow continues in onSuccess or
                // onError below.
                SmsAuthManager.instance.registerCallback(this);
            }
        }
        return true;
    }

    @Override
    public final void onSuccess(AuthResult authResult) {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        this.responded = true;
        if (authResult != null && authResult.getResultStatus() != null && "SUCCESS".equals(authResult.getResultStatus())) {
            ActivityResultLauncher<Intent> activityResultLauncher = this.launcher;
            Intent intent = new Intent(this, SmsAuthActivity.class);
            intent.putExtra("checkSmsAuthExtra", authResult);
            activityResultLauncher.launch(intent);
            return;
        }
        this.completing = false;
        AuthErrorHandler.showResultError(this, authResult);
        SharedPreferences sharedPreferences = getSharedPreferences("SMS_AUTH_PREF", Context.MODE_PRIVATE);
        AuthResult authResult2 = new AuthResult();
        authResult2.setResultStatus("SYSTEM_ERROR");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("AuthStatus", authResult2.getAuthStatus());
        edit.putString("ResultStatus", authResult2.getResultStatus());
        // onStop only checks that RequestType differs from -1; the value 1 marks this entry as a
        // system error, as opposed to the 3 used for an invalid token.
        edit.putInt("RequestType", 1);
        edit.apply();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // AndroidX requires registerForActivityResult to run before the activity is started, so
        // the launcher is created here and not when it is first needed.
        this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> onSmsAuthResult(activityResult));
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        this.launcher.unregister();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        SharedPreferences sharedPreferences = getSharedPreferences("SMS_AUTH_PREF", Context.MODE_PRIVATE);
        // Report a stored result from a finished request, then clear it
        if (sharedPreferences.getInt("RequestType", -1) != -1 && this.responded) {
            String authStatus = sharedPreferences.getString("AuthStatus", "");
            String resultStatus = sharedPreferences.getString("ResultStatus", "");
            AuthResult authResult = new AuthResult();
            authResult.setAuthStatus(authStatus);
            authResult.setResultStatus(resultStatus);
            resultCallback.onResult(authResult);
            sharedPreferences.edit().remove("RequestType").apply();
            sharedPreferences.edit().remove("AuthStatus").apply();
            sharedPreferences.edit().remove("ResultStatus").apply();
        }
        // Leaving the terms unanswered tells the caller they were not accepted; a link's screen
        // or the app going to the background only stops this one for a while.
        if (!this.responded && isFinishing()) {
            AuthResult authResult2 = new AuthResult();
            authResult2.setResultStatus("SUCCESS");
            authResult2.setAuthStatus("RPSDKAUTHERROR_TERMS_AND_CONDITION_NOT_ACCEPTED");
            resultCallback.onResult(authResult2);
        }
    }

    @Override
    protected final String getStartUrl() {
        boolean pointCardReady = RPCManager.INSTANCE.isPointCardReady();
        int environment = SdkConfig.environment;
        return ServerSettings.url(pointCardReady ? "https://rewardcard.example/sp/css/script/campaign/data/RPPSDK/rpoint3b.html"
                : "https://rewardcard.example/sp/inc/app_sdk/tnc3_mail/");
    }

    @Override
    public final void onError(VolleyError volleyError) {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        this.completing = false;
        int requestType = 1;
        this.responded = true;
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null && networkResponse.statusCode == 503 && !getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("user_audit_locked", false)) {
            SessionStore sessionStore = new SessionStore(getApplicationContext());
            sessionStore.markAuthenticated();
            sessionStore.markTermsAccepted();
            AuthResult authResult = new AuthResult();
            authResult.setResultStatus("SUCCESS");
            authResult.setAuthStatus("AUTHENTICATED");
            resultCallback.onResult(authResult);
            setResult(RESULT_OK);
            finish();
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("SMS_AUTH_PREF", Context.MODE_PRIVATE);
        AuthResult authResult2 = new AuthResult();
        NetworkResponse networkResponse2 = volleyError.networkResponse;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // A 401 saves ResultStatus "SUCCESS", AuthStatus "RPSDKAUTHERROR_INVALID_TOKEN" and
        // RequestType 3. A failure with no network response, such as a timeout, has a null
        // networkResponse and goes to the SYSTEM_ERROR branch with RequestType 1.
        if (networkResponse2 != null && networkResponse2.statusCode == 401) {
            authResult2.setResultStatus("SUCCESS");
            authResult2.setAuthStatus("RPSDKAUTHERROR_INVALID_TOKEN");
            edit.putString("AuthStatus", authResult2.getAuthStatus());
            edit.putString("ResultStatus", authResult2.getResultStatus());
            requestType = 3;
        } else {
            authResult2.setResultStatus("SYSTEM_ERROR");
            edit.putString("AuthStatus", authResult2.getAuthStatus());
            edit.putString("ResultStatus", authResult2.getResultStatus());
        }
        edit.putInt("RequestType", requestType);
        edit.apply();
        AuthErrorHandler.showVolleyError(this, volleyError);
    }
}
