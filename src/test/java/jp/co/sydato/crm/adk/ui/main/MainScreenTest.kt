/*
 * Walks the main screen against the stub server. Each bottom tab must leave exactly one visible
 * fragment of the expected class. Each drawer entry must open its activity and return with back.
 * The primary action opens the card dialog, and the logout dialog can be cancelled. The last two
 * back presses leave MainActivity and then no screen on top at all.
 */
package jp.co.sydato.crm.adk.ui.main

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.StubServerRunner

// a tall screen shows every drawer entry at once
@RunWith(StubServerRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class MainScreenTest {
    private val driver = AppDriver()
    /**
     * Evaluated on every use, so it follows the driver's current top activity and throws if that
     * is not MainActivity.
     */
    private val main get() = driver.top as MainActivity
    private fun screen() = driver.top?.javaClass?.simpleName

    @Test
    fun tabsDrawerEntriesCardDialogsAndBack() {
        driver.launchPastGuide()
        driver.step("click:Settings")

        mapOf("Coupons" to "CouponsFragment", "Menu" to "MenuListFragment", "Stores" to "StoreSearchFragment",
            "Campaign" to "CampaignFragment", "Home" to "HomeFragment").forEach { (tab, fragment) ->
            driver.step("click:$tab")
            // single throws when no fragment or several fragments are visible, so every tab switch
            // must hide the previous fragment.
            assertEquals(fragment, main.supportFragmentManager.fragments.single { it.isVisible }.javaClass.simpleName)
        }

        mapOf("Profile" to "ProfileActivity", "Point card" to "PointCardActivity", "T-Point card" to "VPointUnLoginActivity",
            "Point card help" to "ExternalBrowserConfirmationActivity", "Payment information" to "PaymentInfoActivity",
            "How to use" to "HelpActivity", "Contact us" to "WebViewActivity", "Terms of service" to "TermsOfServiceActivity",
            "Privacy policy" to "PrivacyPolicyActivity", "About data collection" to "LogSettingsActivity").forEach { (entry, screen) ->
            main.openMenu()
            driver.settle()
            driver.step("click:$entry")
            assertEquals(screen, screen())
            driver.step("back")
        }
        main.closeDrawer()

        main.binding.mainContent.primaryAction.performClick()
        driver.step("click:T-Point card")
        assertEquals("VPointUnLoginActivity", screen())
        driver.step("back")

        main.showLogoutDialog()
        driver.settle()
        assertTrue("Do you want to log out?" in driver.texts())
        driver.step("click:Cancel")

        driver.step("back")
        assertEquals("MainActivity", screen())
        driver.step("back")
        // After the last back press no activity remains on top, so screen() returns null.
        assertEquals(null, screen())
    }
}
