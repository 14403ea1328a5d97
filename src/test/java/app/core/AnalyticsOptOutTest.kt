/*
 * Checks that screen views reach Firebase Analytics while tracking is on, and that nothing more is
 * logged once the analytics setting is switched off. The Firebase init provider is set up before
 * AppKodein is initialized, and only then is the AnalyticsTracker resolved from the container. The
 * events list read from the FirebaseAnalytics instance then records what the tracker sends.
 */
package app.core

import android.app.Application
import app.di.AppKodein
import app.settings.AnalyticsViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsOptOutTest {
    @Test
    fun screenViewsReachFirebaseUntilTheUserOptsOut() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "app.firebaseinitprovider")
        AppKodein.initialize(app)
        val tracker: AnalyticsTracker = AppKodein.getApplicationKodein().direct.instance()
        // Clearing the list first means it holds only what this test logs.
        val events = FirebaseAnalytics.getInstance(app).events.apply { clear() }
        tracker.trackScreenView("803")
        assertEquals(listOf("custom_screen_view"), events)

        // Setting the view model's state to false is the user's opt-out. After it, neither a
        // screen view nor a custom event may add to the list, so its size stays at the one earlier
        // entry.
        AnalyticsViewModel(tracker).observableState.set(false)
        tracker.trackScreenView("803")
        tracker.logEvent("custom_click")
        assertEquals(1, events.size)
    }
}
