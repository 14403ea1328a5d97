/*
 * Lets the user switch analytics logging on or off and shows the related terms page below. The
 * switch mirrors observableState of the injected AnalyticsViewModel in both directions.
 */
package jp.co.sydato.crm.adk.ui.settings

import android.os.Bundle
import android.widget.CompoundButton
import app.network.ui.UpNavigationActivity
import app.databinding.ActivityLogSettingsBaseBinding
import jp.co.sydato.crm.adk.R
import app.settings.AnalyticsViewModel
import org.kodein.di.generic.instance
import app.binding.bindContentView

class LogSettingsActivity : UpNavigationActivity() {

    private val viewModel: AnalyticsViewModel by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityLogSettingsBaseBinding = bindContentView(R.layout.log_settings_activity)
        binding.logSettingsViewModel = viewModel
        binding.activity = this
        // The stored state is applied before the listener is attached, so setting the initial
        // value does not write it straight back to the view model.
        findViewById<CompoundButton>(R.id.log_switch).apply { isChecked = viewModel.observableState.get() }
            .setOnCheckedChangeListener { _, on -> viewModel.observableState.set(on) }

        binding.webView.loadUrl("https://api.app4.example/app/preca_terms")
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenView("803")
    }
}
