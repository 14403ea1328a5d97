/*
 * Exposes the tracker's enabled flag as an ObservableBoolean for the UI, seeded from the tracker
 * and written back to it on every change.
 */
package app.settings

import androidx.databinding.ObservableBoolean
import app.binding.toBooleanObservable
import app.core.AnalyticsTracker
import app.network.ui.DisposingViewModel

class AnalyticsViewModel(
        private val analytics: AnalyticsTracker

) : DisposingViewModel() {
    val observableState = ObservableBoolean()

    init {
        observableState.set(analytics.isEnabled)
        observableState.toBooleanObservable().subscribe { analytics.isEnabled = it }.disposingBy()
    }
}
