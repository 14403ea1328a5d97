/*
 * Runs the same completion-URL and SMS-auth flow as the result-reporting terms screen, but sends
 * no result to any callback. Success is recorded only in the session store. A 503 error records it
 * directly. Otherwise a local broadcast receiver records it: it is registered just before the SMS
 * auth screen opens and unregistered when the screen is destroyed or on the 503 path. The
 * navigating flag blocks repeated completion handling while a request or the SMS screen is
 * pending.
 */
package jp.co.valvilio.pointpartner.partnersdk.web;

import auth.AuthErrorHandler;
import auth.AuthResult;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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

public class RPCTermsAndConditionsRPCWebViewActivity extends RPCWebViewActivity implements SmsAuthApi.ApiCallback {
    private AuthCompleteReceiver completionReceiver;
    private ActivityResultLauncher<Intent> launcher;
    private boolean navigating;
    private ProgressDialog progressDialog;

    /**
     * Marks the session as authenticated with the terms accepted whenever a matching local
     * broadcast arrives, using the context the broadcast supplies.
     */
    private static final class AuthCompleteReceiver extends BroadcastReceiver {
        AuthCompleteReceiver(int i10) {
            this();
        }

        private AuthCompleteReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            SessionStore sessionStore = new SessionStore(context);
            sessionStore.markAuthenticated();
            sessionStore.markTermsAccepted();
        }
    }

    /**
     * Closes with RESULT_OK and no animation; the session is marked by the receiver, not here. Any
     * other result clears navigating so the completion link works again.
     */
    private void onSmsAuthResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        this.navigating = false;
    }

    @Override
    public final boolean handleUrl(String url) {
        if (!this.navigating) {
            if (!url.startsWith("https://rewards.example/rpointcard/sp/inc/app_sdk/tnc/comple") && !url.contains("https://rewardcard.example/sp/inc/app_sdk/tnc/comple")) {
                Intent intent = new Intent(this, RPCWebViewActivity.class);
                intent.setData(Uri.parse(url));
                intent.putExtra("rpcsdk.intent.extra.TITLE", getString(R.string.rpcsdk_r_point_card_title));
                startActivity(intent);
            } else {
                this.navigating = true;
                ProgressDialog progressDialog = this.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The old dialog is dismissed before a new one is shown, so at most one stays
                // open.
                this.progressDialog = ProgressDialog.show(this, null, getString(R.string.rpcsdk_loading), true);
                boolean contains = url.contains("mail_maga=1");
                new SessionStore(this).setMailMagazineOptIn(contains);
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
        // Only a non-null result whose status is SUCCESS continues. Any other result clears
        // navigating and shows the error, with nothing saved.
        if (authResult != null && authResult.getResultStatus() != null && "SUCCESS".equals(authResult.getResultStatus())) {
            // Registered before the SMS auth screen is launched, so a completion broadcast sent
            // while that screen runs is already received.
            LocalBroadcastManager.getInstance(this).registerReceiver(this.completionReceiver, new IntentFilter("rakuten.intent.action.AUTHENTICATION_COMPLETE"));
            ActivityResultLauncher<Intent> activityResultLauncher = this.launcher;
            Intent intent = new Intent(this, SmsAuthActivity.class);
            intent.putExtra("checkSmsAuthExtra", authResult);
            activityResultLauncher.launch(intent);
            return;
        }
        this.navigating = false;
        AuthErrorHandler.showResultError(this, authResult);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The receiver is created here, before any registration, so onDestroy always has an
        // instance to unregister.
        this.completionReceiver = new AuthCompleteReceiver(0);
        this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> onSmsAuthResult(activityResult));
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        this.launcher.unregister();
        // Unregisters the receiver that onSuccess may have registered, so it stops marking the
        // session once this screen is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.completionReceiver);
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
        this.navigating = false;
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null && networkResponse.statusCode == 503 && !getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("user_audit_locked", false)) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.completionReceiver);
            SessionStore sessionStore = new SessionStore(getApplicationContext());
            sessionStore.markAuthenticated();
            sessionStore.markTermsAccepted();
            setResult(RESULT_OK);
            finish();
            return;
        }
        AuthErrorHandler.showVolleyError(this, volleyError);
    }
}
