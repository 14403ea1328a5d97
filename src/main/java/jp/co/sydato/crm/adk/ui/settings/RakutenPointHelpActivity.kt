/*
 * Opens the point card help page in a web view. Unlike the other settings screens here, it reports
 * no screen view to analytics.
 */
package jp.co.sydato.crm.adk.ui.settings

import android.os.Bundle
import app.network.ui.UpNavigationActivity
import app.databinding.WebScreenBindingBase
import jp.co.sydato.crm.adk.R
import app.binding.bindContentView

class RakutenPointHelpActivity : UpNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: WebScreenBindingBase = bindContentView(R.layout.rakuten_point_help_activity)

        binding.webView.loadUrl("https://pointcard.valvilio.co.jp/link/help/?scid=we_pcb_faq_29")
    }
}
