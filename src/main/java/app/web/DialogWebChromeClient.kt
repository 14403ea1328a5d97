/*
 * Chrome client that serves pop-up window requests with a new WebView whose first navigation goes
 * to an outside app via ACTION_VIEW. It shows a custom confirm dialog for JavaScript confirm()
 * calls from one fixed URL and passes each page title to the onGetTitle callback. The opener's
 * hit-test result is captured when the window is created, and it decides which URL the new
 * window's client opens.
 */
package app.web

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import jp.co.sydato.crm.adk.R

internal class DialogWebChromeClient(private val onGetTitle: (String?) -> Unit) :
    WebChromeClient() {

    override fun onCreateWindow(
        webView: WebView?, isDialog: Boolean, isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        val context = webView?.context!!
        val newWebView = WebView(context)
        val result = webView.hitTestResult
        newWebView.webViewClient = ExternalLinkWebViewClient(result.type, result)

        // The new WebView must be placed in the transport and the message sent before returning
        // true, or the page's window request gets no view.
        val transport = resultMsg?.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()
        return true
    }

    private class ExternalLinkWebViewClient(
        private val hitType: Int,
        private val hitTestResult: WebView.HitTestResult
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Image links open the URL being loaded, and other cases open the hit-test extra. With
            // no extra nothing starts, yet loading is still blocked.
            val intent = when {
                hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
                hitTestResult.extra != null -> Intent(Intent.ACTION_VIEW, Uri.parse(hitTestResult.extra))
                else -> null
            }

            if (intent != null) {
                view?.context?.startActivity(intent)
            }
            return true
        }
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // Only this exact URL gets the custom dialog; other pages fall back to the default
        // handling.
        val isNotificationModalDisplayed = "https://api.app4.foodchain.example/shop/app_customer" == url
        if (isNotificationModalDisplayed) {
            showConfirmDialog(view!!.context, message, result)
            return true
        }
        return super.onJsConfirm(view, url, message, result)
    }

    private fun showConfirmDialog(context: Context, message: String?, result: JsResult?) {
        AlertDialog.Builder(context, R.style.CustomDialogStyle)
            .setTitle(message)
            .setPositiveButton(context.getString(R.string.ok)) { _, _ ->
                result?.confirm()
            }
            .setNegativeButton(context.getString(R.string.cancel)) { _, _ ->
                result?.cancel()
            }
            .show()
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        onGetTitle(title)
    }
}
