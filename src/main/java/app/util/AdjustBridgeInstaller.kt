/*
 * Exposes Adjust's adid to page JavaScript as adjustInterface.getAdId(). It returns an empty
 * string while Adjust has no id.
 */
package app.util

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.adjust.sdk.Adjust

object AdjustBridgeInstaller {
    fun addAdjustInterface(webView: WebView) {
        webView.addJavascriptInterface(AdjustJsInterface(), "adjustInterface")
    }

    class AdjustJsInterface {
        @JavascriptInterface
        fun getAdId(): String {
            return Adjust.getAdid() ?: ""
        }
    }
}
