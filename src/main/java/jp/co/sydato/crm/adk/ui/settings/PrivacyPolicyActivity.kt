/*
 * Shows the privacy policy web page and reports a fixed screen ID to analytics each time the
 * screen resumes.
 */
package jp.co.sydato.crm.adk.ui.settings

import android.os.Bundle
import app.network.ui.UpNavigationActivity
import app.databinding.WebScreenBindingBase
import jp.co.sydato.crm.adk.R
import app.binding.bindContentView

class PrivacyPolicyActivity : UpNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: WebScreenBindingBase = bindContentView(R.layout.privacy_policy_activity)

        binding.webView.loadUrl("https://api.app4.example/app/privacy_policy")
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenView("903")
    }
}
