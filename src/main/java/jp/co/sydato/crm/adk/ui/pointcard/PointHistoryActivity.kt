/*
 * Shows the point history web page and makes Back step through the page's own history before
 * leaving the screen.
 */
package jp.co.sydato.crm.adk.ui.pointcard

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.network.ui.BaseActivity
import app.databinding.PointHistoryScreenBindingBase
import jp.co.sydato.crm.adk.R
import app.binding.bindContentView

class PointHistoryActivity : BaseActivity() {

    private lateinit var binding: PointHistoryScreenBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = bindContentView(R.layout.point_history_activity)
        binding.activity = this

        binding.webView.loadUrl("https://test.webview.example/membercard.html")

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    // Disabling the callback before re-dispatching stops the dispatcher from
                    // calling it again. The press then falls through to the next handler, which by
                    // default closes the activity.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }
}
