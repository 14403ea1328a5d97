/*
 * Asks the user to confirm before a URL, given through createIntent, is opened in another app.
 * button1 launches an ACTION_VIEW intent for the URL via startActivitySafely, and button2 only
 * closes the screen.
 */
package jp.co.sydato.crm.adk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import jp.co.sydato.crm.adk.R
import app.util.startActivitySafely

class ExternalBrowserConfirmationActivity : Activity() {

    companion object {
        fun createIntent(context: Context, url: String): Intent =
            Intent(context, ExternalBrowserConfirmationActivity::class.java)
                .apply { putExtra(ARG_EXTRA_URL, url) }

        private const val ARG_EXTRA_URL = "extra_url"
    }

    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_external_browser_confirmation)
        url = intent.getStringExtra(ARG_EXTRA_URL)
        findViewById<Button>(android.R.id.button1).setOnClickListener {
            val url = this.url
            // A missing extra skips the launch, but the screen still closes.
            if (url != null) {
                startActivitySafely(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                )
            }
            finish()
        }
        findViewById<Button>(android.R.id.button2).setOnClickListener {
            finish()
        }
    }
}
