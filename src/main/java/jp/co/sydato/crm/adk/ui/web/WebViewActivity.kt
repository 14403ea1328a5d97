/*
 * Hosts an in-app web view. launch sends URLs that pass UrlFilter and are not PDFs to this
 * activity, and opens every other URL in an external browser. onCreate reads the url, title and
 * fullScreenBrightness extras written by buildIntent, installs two JavaScript bridges, and
 * subscribes to the view model's error and success events. A true success event brings
 * MainActivity forward. Back presses step through the web history before they leave the screen.
 */
package jp.co.sydato.crm.adk.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.binding.bindContentView
import app.binding.toNullableValueObservable
import app.databinding.WebViewBinding
import app.network.ui.BaseActivity
import app.network.ui.showNetworkError
import app.util.AdjustBridgeInstaller
import app.util.UuidJsInterface
import app.util.setScreenBrightness
import app.web.UrlFilter
import app.web.openExternalBrowser
import app.coupon.WebViewViewModel
import org.kodein.di.generic.instance
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithActivity
import jp.co.sydato.crm.adk.ui.main.MainActivity
import java.util.Locale

class WebViewActivity : BaseActivity() {

    private val webviewModel: WebViewViewModel by instance()
    /**
     * Holds the URL from the launch extra. A null or empty value leaves the web view blank.
     */
    private var currentUrl: String? = null
    /**
     * Holds the caller-supplied title. When it is non-empty, titles reported by loaded pages are
     * ignored.
     */
    private var pageTitle: String? = null
    private lateinit var binding: WebViewBinding
    private var fullScreenBrightness = false

    fun goForward() {
        if (binding.webView.canGoForward()) {
            binding.webView.goForward()
        }
    }

    fun reload() {
        binding.webView.reload()
    }

    /**
     * The view model does the token login, and the page that is loading now is stopped. The result
     * comes back later through successEvent or errorEvent.
     */
    fun loadWithTokens(onTimeToken: String, loginToken: String, url: String) {
        webviewModel.loginWithVPoint(onTimeToken, loginToken, url)
        binding.webView.stopLoading()
    }

    companion object {

        fun launch(context: Context, url: String, title: String = "", fullScreenBrightness: Boolean = false) {
            val uri = Uri.parse(url)
            // For example, ".../files/Guide.PDF" has the last segment "Guide.PDF", which
            // lowercases to a ".pdf" ending, so it opens externally even when the filter matches.
            // A URL with no path segment gives null here, so isPdf is false.
            val isPdf = uri.getLastPathSegment()
                ?.lowercase(Locale.ROOT)
                ?.endsWith(".pdf") == true
            if (UrlFilter.matchesFilter(url) && !isPdf) {
                context.startActivity(buildIntent(context, url, title, fullScreenBrightness))
            } else {
                openExternalBrowser(context, uri)
            }
        }

        private fun buildIntent(context: Context, url: String, title: String, fullScreenBrightness: Boolean): Intent {
            return Intent(context, WebViewActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("fullScreenBrightness", fullScreenBrightness)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView(R.layout.web_activity)
        binding.activity = this
        binding.viewModel = webviewModel
        binding.webView.addJavascriptInterface(UuidJsInterface(), "uuidInterface")
        AdjustBridgeInstaller.addAdjustInterface(binding.webView)
        // Reads the pageTitle field each time a page reports a title. As a result, a title from
        // the launch extra always wins over page titles.
        binding.webView.onGetTitle = {
            val pageTitle = pageTitle
            if (pageTitle.isNullOrEmpty()) {
                webviewModel.title.set(this)
            }
        }
        currentUrl = intent.getStringExtra("url")
        if (!TextUtils.isEmpty(currentUrl)) {
            binding.webView.loadUrl(currentUrl!!)
        }
        pageTitle = intent.getStringExtra("title")
        if (pageTitle != null && pageTitle!!.isNotEmpty()) {
            webviewModel.title.set(pageTitle)
        }
        // The brightness is only turned up here; this activity never turns it back down.
        fullScreenBrightness = intent.getBooleanExtra("fullScreenBrightness", false)
        if (fullScreenBrightness) {
            setScreenBrightness(true)
        }
        webviewModel.errorEvent.toNullableValueObservable().subscribe { e ->
            showNetworkError(e) {
            }
        }.disposeWithActivity(this)
        // On success MainActivity is started with CLEAR_TOP, removing activities above an existing
        // instance.
        webviewModel.successEvent.toNullableValueObservable().filter { it }.subscribe {
            val intent = Intent().setClassName(
                packageName,
                MainActivity::class.java.name
            )
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }.disposeWithActivity(this)
        // Walks back through the web history first. When there is no history left, the callback
        // disables itself and re-dispatches the back press, so the default behaviour runs and the
        // callback cannot catch the same press again.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun onDestroy() {
        (binding.webView.parent as ViewGroup).removeView(binding.webView)
        binding.webView.destroy()
        super.onDestroy()
    }
}
