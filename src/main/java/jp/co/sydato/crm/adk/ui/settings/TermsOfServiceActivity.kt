/*
 * Shows the terms of service web page under the toolbar and reports a fixed screen ID to analytics
 * whenever the screen resumes.
 */
package jp.co.sydato.crm.adk.ui.settings

import android.os.Bundle
import app.network.ui.UpNavigationActivity
import app.databinding.TermsOfServiceActivityBinding
import jp.co.sydato.crm.adk.R
import app.binding.bindContentView

class TermsOfServiceActivity : UpNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: TermsOfServiceActivityBinding = bindContentView(R.layout.terms_of_service_activity)

        binding.webView.loadUrl("https://api.app4.example/app/eula")
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenView("902")
    }
}
