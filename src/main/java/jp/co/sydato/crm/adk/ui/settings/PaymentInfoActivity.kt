/*
 * Shows the payment information web page under the toolbar and reports a fixed screen ID to
 * analytics on every resume.
 */
package jp.co.sydato.crm.adk.ui.settings

import android.os.Bundle
import app.network.ui.UpNavigationActivity
import app.databinding.ToolbarWebBinding
import jp.co.sydato.crm.adk.R
import app.binding.bindContentView

class PaymentInfoActivity : UpNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ToolbarWebBinding = bindContentView(R.layout.payment_info_activity)

        binding.webView.loadUrl("https://api.app4.example/app/payment_info")
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenView("9006")
    }
}
