/*
 * Runs a login page in a WebView and returns an authorization code to the caller as the activity
 * result. A caller builds the launch intent with IntentBuilder, which stores an authentication
 * alias and a toolbar title as extras. onCreate reads the alias back, asks the shared LoginSession
 * login service for that alias's start URL and redirect scheme, and loads the page. The
 * WebViewClient checks each navigation: a URL starting with the redirect scheme finishes the
 * activity with RESULT_OK and the code, or with RESULT_CANCELED when no code is present, while
 * links to other hosts open outside the app.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import jp.co.valvilio.pointpartner.partnersdk.R;
import login.LoginSession;

/**
 * The Activity containing the web view.
 */
public class LoginWebViewActivity extends AppCompatActivity {

    public static final class IntentBuilder {

        /**
         * Created once in the constructor; build() adds extras to this same instance and returns
         * it, so repeated build() calls share one Intent.
         */
        private final Intent intent;

        /**
         * Remains null unless setJidWebAlias is called, in which case build() stores a null alias
         * and onCreate passes null to the login service.
         */
        private String authAlias;
        private String title;

        public IntentBuilder(Context context) {
            intent = new Intent(context, LoginWebViewActivity.class);
        }

        /**
         * Uses the "jid_web" authentication alias.
         *
         * @return IntentBuilder
         */
        public final IntentBuilder setJidWebAlias() {
            authAlias = "jid_web";
            return this;
        }

        public final IntentBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Intent build() {
            // These keys must match the ones read in onCreate, so a change here must be made there
            // too.
            intent.putExtra("rakuten.intent.extra.AUTH_ALIAS", authAlias);
            intent.putExtra("rpcsdk.intent.extra.TITLE", title);
            return intent;
        }
    }

    private WebView webView;
    private View progressView;

    private View errorView;
    private String authAlias;

    /**
     * Called by the error view's reload button; showing the WebView again means a successful
     * reload displays the page, while a failing one triggers onReceivedError and hides it again.
     */
    static void reloadPage(final LoginWebViewActivity activity) {
        activity.errorView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);

        activity.webView.clearView();
        activity.webView.reload();
    }

    @SuppressLint("setJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpcsdk_login_webview_activity);

        webView = findViewById(R.id.user__webview);
        progressView = findViewById(R.id.user__webview_progress);
        errorView = findViewById(R.id.user__webview_error);

        View reloadBtn = findViewById(R.id.user__btn_webview_refresh);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPage(LoginWebViewActivity.this);
            }
        });

        // Reading parameters then we have set it in intent fields
        authAlias = getIntent().getStringExtra("rakuten.intent.extra.AUTH_ALIAS");

        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.user__webview_toolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            // An intent from IntentBuilder always carries this extra, even when setTitle was never
            // called, so a null title can reach the action bar.
            if (getIntent().hasExtra("rpcsdk.intent.extra.TITLE")) {
                actionBar.setTitle(getIntent().getStringExtra("rpcsdk.intent.extra.TITLE"));
            }
        }

        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebViewClient(new WebViewClient() {

            // Set once the registration forwarding page has been visited
            private boolean registerFlow = false;

            @Deprecated
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                resend.sendToTarget();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // An exact string comparison, so a query string or trailing slash on these URLs
                // does not set the flag; once set, it stays true for the life of this client and
                // is returned as the "register" extra.
                if (url.equals("https://grp03.id.vendor.example/rms/nid/locationfwd")
                        || url.equals("https://stg.grp03.id.vendor.example/rms/nid/locationfwd")) {
                    registerFlow = true;
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode,
                                        String description, String failingUrl) {
                // Swaps the page for the error view; reloadPage reverses this.
                errorView.setVisibility(View.VISIBLE);
                LoginWebViewActivity.this.webView.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Uri uri = Uri.parse(url);

                // Matched by prefix on the raw URL string: with a redirect scheme S, "S?code=abc"
                // returns "abc" with the register flag and RESULT_OK, while "S?error=x" has no
                // code and yields RESULT_CANCELED.
                if (url.startsWith(LoginSession.INSTANCE.getLoginService().getWebAuthScheme(authAlias))) {
                    String code = uri.getQueryParameter("code");

                    if (null != code) {
                        Intent intent = new Intent();
                        intent.putExtra("code", code);
                        intent.putExtra("register", registerFlow);
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_CANCELED);
                    }

                    // Returning true keeps the WebView from trying to load the redirect URL
                    // itself.
                    finish();
                    return true;
                } else {
                    // Only https URLs whose authority ends with this domain stay in the WebView
                    // (returning false lets it load them); every other URL, including plain http,
                    // is handed to an outside ACTION_VIEW handler instead.
                    if (uri.getScheme().equals("https") && uri.getAuthority().endsWith("vendor.example")) {
                        return false;
                    }

                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ViewPropertyAnimator vp;
                // At 100 the bar slides up by its own height after 200 ms and is hidden when that
                // animation ends; below 100 it is shown and slid back only when it was hidden, so
                // repeated progress updates do not restart the slide-in.
                if (newProgress == 100) {
                    vp = progressView.animate();
                    vp.translationY(progressView.getHeight() * -1).setStartDelay(200).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            progressView.setVisibility(View.GONE);
                        }
                    });
                } else if (progressView.getVisibility() == View.GONE) {
                    progressView.setVisibility(View.VISIBLE);
                    vp = progressView.animate();
                    // Clearing the listener stops the earlier end callback from hiding the bar
                    // again after this slide-in.
                    vp.translationY(0).setStartDelay(500).setListener(null);
                }
            }
        });

        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back steps through the WebView history first, and only on the first page does it
                // end the flow as cancelled.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // Loaded last, after both clients are attached, so the first navigation already passes
        // through them.
        String url = LoginSession.INSTANCE.getLoginService().getWebAuthUrl(authAlias);
        webView.loadUrl(url);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // No result is set here, so the caller receives the default RESULT_CANCELED.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
