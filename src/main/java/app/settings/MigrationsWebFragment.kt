/*
 * A web screen that loads a fixed migration page into the base web view, reports a screen view on
 * each resume, and supplies its title.
 */
package app.settings

import app.R
import jp.co.sydato.crm.adk.widget.AppWebView

class MigrationsWebFragment : WebViewFragment() {
    override fun onResume() {
        super.onResume()
        analytics.trackScreenView("705")
    }

    override fun loadContent(webView: AppWebView) {
        webView.loadUrl("https://api.app4.shop.example/shop/migrations")
    }

    override fun getTitleResId() = R.string.migration
}
