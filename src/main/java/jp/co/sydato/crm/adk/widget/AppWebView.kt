/*
 * WebView that enables JavaScript and multiple windows, passes page titles from its chrome client
 * to the onGetTitle callback, and decides per URL how to load it. URLs accepted by UrlFilter load
 * in place with a fixed set of request headers, including the token kept in the "account" shared
 * preferences. Other URLs go to openExternalBrowser, except two custom-scheme hosts, which are
 * dropped.
 */
package jp.co.sydato.crm.adk.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebView
import app.util.findActivity
import app.web.DialogWebChromeClient
import app.web.UrlFilter
import app.web.UrlOverrideWebViewClient
import app.web.openExternalBrowser

class AppWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {
    var onGetTitle: (String.() -> Unit) = {}

    init {
        settings.javaScriptEnabled = true
        settings.setSupportMultipleWindows(true)
        webViewClient = UrlOverrideWebViewClient()
        webChromeClient = DialogWebChromeClient { notifyTitle(it.orEmpty()) }
    }

    fun notifyTitle(obj: String) {
        onGetTitle(obj)
    }

    override fun loadUrl(url: String) {
        loadUrl(url, emptyMap())
    }

    /**
     * 内部链接附加请求头加载，外部链接交给外部处理
     */
    override fun loadUrl(url: String, addHttpHeaders: Map<String, String>) {
        if (UrlFilter.matchesFilter(url)) {
            val token = context.getSharedPreferences("account", Context.MODE_PRIVATE).getString("token", null)
            // A missing token is sent as an empty header; caller headers added below replace these
            // defaults when the keys are equal.
            val map = mutableMapOf("token" to (token ?: "")
                    , "from-app" to "1"
                    , "X-ysn-app" to "android"
                    , "Content-Type" to "application/x-www-form-urlencoded"
                    , "X-APP-VERSION" to "4.4.1")
            if (!addHttpHeaders.isEmpty()) {
                map.putAll(addHttpHeaders)
            }
            super.loadUrl(url, map)
        } else {
            val destUri = Uri.parse(url)
            val activity = findActivity()
            // Links with this scheme and a host of move_to or move_back are ignored: they are
            // neither loaded nor opened outside.
            if (destUri != null && destUri.scheme == "prd-crm-app-uiwebview" && (destUri.host == "move_to" || destUri.host == "move_back")) {
                //不给跳转
            } else {
                openExternalBrowser(activity, destUri)//指定如何显示外部链接
            }
        }
    }

}
