/*
 * Checks launch routing and the update dialogs against the stub server. On a first launch the
 * loading screen leads to the guide, and once the tutorial is finished a relaunch leads to
 * MainActivity. The second test changes the server's version answer before each launch and checks
 * which dialog text appears.
 */
package jp.co.sydato.crm.adk.ui.loading

import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.ui.guidepage.GuidePageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
class LaunchTest {
    private val driver = AppDriver()

    /**
     * True when the text of the string resource is among the texts currently on screen.
     */
    private fun shows(id: Int) = RuntimeEnvironment.getApplication().getString(id) in driver.texts()

    @Test
    fun firstLaunchShowsTheGuideALaterOneTheMainScreen() {
        driver.launch()
        assertEquals(listOf("LoadingActivity", "GuidePageActivity"), driver.screens.distinct())
        (driver.top as GuidePageActivity).finishTutorial()
        // Settling lets the finished tutorial take effect before the screen list is cleared for
        // the second launch.
        driver.settle()
        driver.screens.clear()
        driver.launch()
        assertEquals(listOf("LoadingActivity", "MainActivity"), driver.screens.distinct())
    }

    @Test
    fun eachUpdateStatusShowsItsDialog() {
        val server = StubServerRunner.server.app
        // Each setVersions call replaces the server's answer before the next launch.
        server.setVersions("2", "9.0.0")
        driver.launch()
        assertTrue(shows(R.string.loading_activity_dialog_retry_title))
        // Cancelling the retry dialog still moves on to the guide.
        driver.step("click:Cancel")
        assertEquals("GuidePageActivity", driver.top!!.javaClass.simpleName)

        server.setVersions("2", "9.0.0", "9.0.0")
        driver.launch()
        assertTrue(shows(R.string.loading_activity_dialog_update_title))

        // A null value yields a dialog that carries the server's "unknown platform" message; OK
        // then continues to the guide.
        server.setVersions("2", null)
        driver.launch()
        assertTrue("unknown platform" in driver.texts())
        driver.step("click:OK")
        assertEquals("GuidePageActivity", driver.top!!.javaClass.simpleName)
    }
}
