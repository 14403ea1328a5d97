package app.settings

import androidx.databinding.ObservableBoolean
import app.core.AnalyticsTracker
import app.network.ui.DisposingViewModel

class AnalyticsViewModel(
        private val analytics: AnalyticsTracker

) : DisposingViewModel() {
    private val observableState = ObservableBoolean()

    init {
        // Starts from the tracker's enabled flag, read once at construction.
        observableState.set(analytics.isEnabled)
    }
}
