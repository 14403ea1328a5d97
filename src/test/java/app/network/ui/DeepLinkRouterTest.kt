/*
 * Sends each move_to code through MainActivity.handleUri. For screen codes it records which screen
 * opens, and for tab codes which bottom navigation tab ends up selected.
 */
package app.network.ui

import android.net.Uri
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
class DeepLinkRouterTest {
    private val driver = AppDriver()

    @Test
    fun eachCodeReachesItsScreen() {
        driver.launchPastGuide()
        driver.step("click:Settings")
        val main = driver.top as MainActivity
        val tabs = mapOf(401 to R.id.tab_menu, 601 to R.id.tab_coupon, 701 to R.id.tab_search, 1904 to R.id.tab_jyuku, 301 to R.id.tab_home)
        val screens = mapOf(501 to "PointCardActivity", 503 to "PointHistoryActivity", 1901 to "ProfileActivity",
            1902 to "RPCBarcodeActivity", 1903 to "VPointAgreeActivity")
        // the first screen each code opens (a screen may open more), or else the tab it selects
        val reached = (tabs.keys + screens.keys).associateWith { code ->
            driver.screens.clear()
            main.handleUri(Uri.parse("prd-crm-app-uiwebview://move_to/$code"))
            driver.settle()
            // Up to four backs return to the same MainActivity instance, so the next code starts
            // from it.
            repeat(4) { if (driver.top !== main) driver.step("back") }
            // A screen name wins over the tab id. For example, 401 opens no other screen, so its
            // value is the selected tab id R.id.tab_menu.
            driver.screens.firstOrNull { it != "MainActivity" } ?: main.binding.mainContent.bottomNavigation.selectedItemId
        }
        assertEquals(tabs + screens, reached)
    }
}
