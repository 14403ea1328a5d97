/*
 * Exercises the point card flow through AppDriver and the stub server. It registers a card with a
 * wrong and then a right PIN, visits the detail and history screens and releases the card. It also
 * checks how a saved card the server refuses is cleared from AppPreferences. openPointCard reaches
 * the point card screen from the main activity's menu and returns MainActivity so later steps can
 * open the card again. The last test checks the release confirmation alone after its activity is
 * recreated.
 */
package app.pointcard

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.core.AppPreferences
import app.network.ui.handleUri
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.ui.main.MainActivity
import jp.co.sydato.crm.adk.ui.pointcard.PointCardReleaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.StubServerRunner

// a tall screen shows the whole detail page
@RunWith(StubServerRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class PointCardJobTest {
    private val driver = AppDriver()
    /**
     * Lazy so the preferences are built only after the runner has set up the application.
     */
    private val preferences by lazy { AppPreferences(RuntimeEnvironment.getApplication()) }
    /**
     * Simple class name of the driver's top activity, or null when there is none.
     */
    private fun screen() = driver.top?.javaClass?.simpleName

    /**
     * Launches past the guide and opens the point card screen through the main menu. It returns
     * MainActivity so the test can open the card again later.
     */
    private fun openPointCard(): MainActivity {
        driver.launchPastGuide()
        driver.step("click:Settings")
        val main = driver.top as MainActivity
        main.openMenu()
        driver.settle()
        driver.step("click:Point card")
        assertEquals("PointCardActivity", screen())
        return main
    }

    /**
     * Fills the card number and PIN fields and presses the register button. The card number is the
     * same for every call.
     */
    private fun login(pin: String) {
        driver.step("type:Card number=6000000000000001")
        driver.step("type:PIN=$pin")
        driver.step("click:Register card")
    }

    @Test
    fun loginDetailHistoryRelease() {
        val main = openPointCard()
        // A wrong PIN first: the server's message shows and must be closed before retrying.
        login("9999")
        assertTrue("invalid PIN" in driver.texts())
        driver.step("click:Close")
        login("1234")
        driver.step("click:OK")
        // After the right PIN and OK, the detail shows the card's figures and the server's account
        // stores the card number.
        assertTrue(driver.texts().containsAll(listOf("2480", "60000000000000010000")))
        assertNotNull(driver.top!!.findViewById<ImageView>(R.id.deleteButton).drawable)
        assertEquals("6000000000000001", StubServerRunner.server.app.accounts.values.single().pointCard)

        // The history code 503 is routed from whichever screen is on top.
        driver.top!!.handleUri(Uri.parse("prd-crm-app-uiwebview://move_to/503"))
        driver.settle()
        assertEquals("PointHistoryActivity", screen())
        driver.step("back")

        // the saved card opens straight on its detail
        main.openPointCard()
        driver.settle()
        assertTrue("2480" in driver.texts())
        // The first press opens the release screen. The second and third presses are on that
        // screen and its confirmation, after which the point card screen is back on its register
        // form.
        driver.step("click:Remove card")
        assertEquals("PointCardReleaseActivity", screen())
        driver.step("click:Remove card")
        driver.step("click:Remove card")
        assertEquals("PointCardActivity", screen())
        assertTrue("Register card" in driver.texts())
        assertFalse(preferences.hasPointCard)
    }

    @Test
    fun aCardTheServerRefusesIsForgotten() {
        // Stored credentials with a PIN the server refuses make the screen try the saved card as
        // soon as it opens.
        preferences.apply { pointCardNumber = "6000000000000001"; pointCardPin = "0000"; hasPointCard = true }
        openPointCard()
        assertTrue("invalid PIN" in driver.texts())
        // The refusal empties the stored number and clears the flag.
        assertEquals("", preferences.pointCardNumber)
        assertFalse(preferences.hasPointCard)
    }

    @Test
    fun theReleaseConfirmationClosesWhenItsScreenIsRebuilt() {
        val release = Robolectric.buildActivity(PointCardReleaseActivity::class.java).setup()
        // Submitting shows the confirmation as a fragment. After recreate and idling, the fragment
        // manager must hold none.
        release.get().findViewById<View>(R.id.submit_button).performClick()
        release.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(release.get().supportFragmentManager.fragments.isEmpty())
    }
}
