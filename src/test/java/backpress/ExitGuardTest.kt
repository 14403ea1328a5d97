/*
 * Checks the double back press rule of ExitGuard against Robolectric's clock. The first press
 * returns true to hold, and a second press 1500 ms later returns false to exit. A press after an
 * exit, or after a gap of 2500 ms, is held again.
 */
package backpress

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExitGuardTest {
    @Test
    fun secondBackWithinTheIntervalExits() {
        assertTrue(ExitGuard.doubleBackToExitPressedOnce())
        // A 1500 ms gap counts as within the interval, while the 2500 ms gap below does not.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        assertFalse(ExitGuard.doubleBackToExitPressedOnce())
        // after an exit, and after a late second press, the next press is held again
        assertTrue(ExitGuard.doubleBackToExitPressedOnce())
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500))
        assertTrue(ExitGuard.doubleBackToExitPressedOnce())
    }
}
