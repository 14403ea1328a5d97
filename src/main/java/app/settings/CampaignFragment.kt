/*
 * Web view screen that loads a fixed campaign page under the campaign title; openUrl passes a
 * given URL to the injected view model's openRedirect.
 */
package app.settings

import app.R
import app.coupon.WebViewViewModel
import jp.co.sydato.crm.adk.widget.AppWebView
import org.kodein.di.generic.instance

class CampaignFragment : WebViewFragment() {

    private val webViewModel: WebViewViewModel by instance()

    override fun loadContent(webView: AppWebView) {
        webView.loadUrl("https://api.app4.example/shop/campaign_unity_page")
    }

    override fun getTitleResId() = R.string.campaign

    fun openUrl(url: String) {
        webViewModel.openRedirect(url)
    }
}
