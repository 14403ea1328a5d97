/*
 * Decides for each navigation whether the WebView loads a URL itself or routes it elsewhere. A
 * fixed contact URL opens in WebViewActivity. The first URL carrying both login tokens hands them
 * to the hosting WebViewActivity, and completion pages restart MainActivity; both of these still
 * fall through to the later checks. After that, tel: URLs start the dialer, filter matches load in
 * place, handleUri may consume the URI, and everything else goes to the outside browser
 * confirmation.
 */
package app.web

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.network.ui.handleUri
import app.util.findActivity
import app.util.startActivitySafely
import jp.co.sydato.crm.adk.ui.main.MainActivity
import jp.co.sydato.crm.adk.ui.web.WebViewActivity
import java.net.URLDecoder

class UrlOverrideWebViewClient : WebViewClient() {
    /**
     * Starts true and is cleared after the first token hand-off, so later token URLs skip it for
     * this client's lifetime.
     */
    private var loginHandled = true

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if ("https://api.app4.foodchain.example/shop/contact/new" == url) {
            WebViewActivity.launch(view.context, url)
            return true
        }

        // Pass the login tokens from the query to the activity, only once
        if (url.contains("&nonce_key=") && url.contains("&t_login_tkn=") && loginHandled) {
            loginHandled = false

            // E.g. "...&nonce_key=a%2Bb&t_login_tkn=x" cuts to "=a%2Bb&...", drops "=", stops at
            // "&", and decodes to "a+b".
            var nonceKey = url.substring(url.indexOf("&nonce_key="))
            nonceKey = nonceKey.substring(nonceKey.indexOf("="))
            nonceKey = nonceKey.substring(1).substringBefore("&")
            nonceKey = URLDecoder.decode(nonceKey, "utf-8")

            var tLoginTkn = url.substring(url.indexOf("&t_login_tkn="))
            tLoginTkn = tLoginTkn.substring(tLoginTkn.indexOf("="))
            tLoginTkn = tLoginTkn.substring(1).substringBefore("&")
            tLoginTkn = URLDecoder.decode(tLoginTkn, "utf-8")

            (view.findActivity() as WebViewActivity).loadWithTokens(nonceKey, tLoginTkn, url)
        } else if ((url.contains("action=complete")) ||
            (url.contains("event=complete") && url.contains("foodchain") && url.contains("vpoint"))
        ) {
            // Completion pages lead back to the main screen
            if (url.contains("&nonce_key=") && url.contains("&t_login_tkn=")) return false

            // Completion URLs that still carry both tokens return false before this point, so the
            // WebView loads them.
            val applicationId = view.context.packageName
            val mainActivityIntent = Intent().setClassName(applicationId, MainActivity::class.java.name)
            view.context.startActivity(mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }

        dialPhone(url, view)

        if (UrlFilter.matchesFilter(url)) return false

        val uri = Uri.parse(url)
        val activity = view.findActivity()
        if (
            activity.handleUri(
                uri,
                activity::onBackPressed,
            )
        ) {
            return true
        }

        openExternalBrowser(activity, uri)
        return true
    }

    private fun dialPhone(url: String, view: WebView) {
        if (!url.contains("tel:")) return

        // Takes the text after the last "/", e.g. "tel:0123" has none, so the whole string is
        // used.
        val phoneNumber = url.substring(url.lastIndexOf("/") + 1)
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(phoneNumber)
        }

        val context = view.context
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivitySafely(intent)
        } else {
            val activity = view.findActivity()
            // Without the permission it only asks for it, with request code 1, and does not dial.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), 1)
        }
    }
}
