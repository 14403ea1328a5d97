/*
 * A general web view screen. It loads the address from getStartUrl, which is the intent's data by
 * default. A progress bar slides in while pages load and out when they finish, and an error view
 * with a refresh button replaces the page when loading fails. Every link goes through handleUrl,
 * which subclasses override. By default the screen closes with RESULT_OK when a link contains the
 * REDIRECT_URL extra, and with RESULT_CANCELED when back is pressed with no history left.
 */
package jp.co.valvilio.pointpartner.partnersdk.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import jp.co.valvilio.pointpartner.partnersdk.R;

public class RPCWebViewActivity extends AppCompatActivity {
    private View errorView;
    /**
     * Taken from the REDIRECT_URL intent extra; when the extra is missing it is null and handleUrl
     * never closes the screen.
     */
    private String redirectUrl;
    private View progressView;
    /**
     * Protected so subclasses can reach the web view.
     */
    protected WebView webView;

    // Hides the error view and reloads the page
    static void reloadAfterError(RPCWebViewActivity activity) {
        // The web view is shown again before reloading so the new load is visible; if it fails
        // again, onReceivedError hides it once more.
        activity.errorView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.webView.clearView();
        activity.webView.reload();
    }

    protected boolean handleUrl(String url) {
        // A substring match: with a redirect value "done", any link containing "done" closes the
        // screen with RESULT_OK. Returning false still lets the web view load the link.
        if (this.redirectUrl != null && url.contains(this.redirectUrl)) {
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }

    @Override
    @SuppressLint({"setJavaScriptEnabled"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.rpcsdk_webview);
        this.webView = findViewById(R.id.rpcsdk_webview);
        this.progressView = findViewById(R.id.rpcsdk_webview_progress);
        this.errorView = findViewById(R.id.rpcsdk_webview_error);
        findViewById(R.id.rpcsdk_btn_webview_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RPCWebViewActivity.reloadAfterError(RPCWebViewActivity.this);
            }
        });
        Toolbar toolbar = findViewById(R.id.rpcsdk_webview_toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The title is set only when the action bar exists and the TITLE extra is present;
            // otherwise the default title stays.
            if (getIntent().hasExtra("rpcsdk.intent.extra.TITLE")) {
                getSupportActionBar().setTitle(getIntent().getStringExtra("rpcsdk.intent.extra.TITLE"));
            }
        }
        this.redirectUrl = getIntent().getStringExtra("rpcsdk.intent.extra.REDIRECT_URL");
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // CookieManager is a process-wide singleton, so this setting applies to every web view in
        // the app, not just this one.
        CookieManager.getInstance().setAcceptCookie(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Any load error swaps the page for the error view; the refresh button reverses
                // the swap.
                RPCWebViewActivity.this.errorView.setVisibility(View.VISIBLE);
                RPCWebViewActivity.this.webView.setVisibility(View.GONE);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Subclass overrides decide here whether the web view may follow a link; returning
                // true blocks the navigation.
                return RPCWebViewActivity.this.handleUrl(url);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView webView, int newProgress) {
                ViewPropertyAnimator startDelay;
                AnimatorListenerAdapter animatorListenerAdapter;
                if (newProgress == 100) {
                    // Slide the progress bar out once loading is done
                    startDelay = RPCWebViewActivity.this.progressView.animate().translationY(RPCWebViewActivity.this.progressView.getHeight() * (-1)).setStartDelay(200L);
                    animatorListenerAdapter = new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            RPCWebViewActivity.this.progressView.setVisibility(View.GONE);
                        }
                    };
                } else if (RPCWebViewActivity.this.progressView.getVisibility() != View.GONE) {
                    // Below 100 the bar is already visible, so nothing changes until loading
                    // completes.
                    return;
                } else {
                    RPCWebViewActivity.this.progressView.setVisibility(View.VISIBLE);
                    startDelay = RPCWebViewActivity.this.progressView.animate().translationY(0.0f).setStartDelay(500L);
                    // view.animate() reuses one animator per view, so the listener is cleared
                    // here; otherwise the earlier end listener would hide the bar again after it
                    // slides back in.
                    animatorListenerAdapter = null;
                }
                startDelay.setListener(animatorListenerAdapter);
            }
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // Back steps through the page history first and closes the screen only when there
                // is nothing to go back to.
                if (RPCWebViewActivity.this.webView.canGoBack()) {
                    RPCWebViewActivity.this.webView.goBack();
                } else {
                    RPCWebViewActivity.this.setResult(RESULT_CANCELED);
                    RPCWebViewActivity.this.finish();
                }
            }
        });
        // Loaded last, after both clients are set, so the first page already goes through
        // handleUrl and the progress and error handling. Subclass getStartUrl overrides run here,
        // before the subclass's own onCreate code.
        this.webView.loadUrl(getStartUrl());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up button closes the screen without setting a result here; other menu
        // items go to the default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    protected String getStartUrl() {
        // Returns null when the intent carries no data.
        return getIntent().getDataString();
    }
}
