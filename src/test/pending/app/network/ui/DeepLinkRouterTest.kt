// Waits in src/test/pending until the main screen compiles; then it moves to src/test/java.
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
        driver.launch()
        driver.launch()
        driver.step("click:Not now")
        val main = driver.top as MainActivity
        val tabs = mapOf(401 to R.id.tab_menu, 601 to R.id.tab_coupon, 701 to R.id.tab_search, 1904 to R.id.tab_jyuku, 301 to R.id.tab_home)
        val screens = mapOf(501 to "PointCardActivity", 503 to "PointHistoryActivity", 1901 to "ProfileActivity",
            1902 to "RPCBarcodeActivity", 1903 to "VPointAgreeActivity")
        val reached = (tabs.keys + screens.keys).associateWith { code ->
            main.handleUri(Uri.parse("prd-crm-app-uiwebview://move_to/$code"))
            driver.settle()
            val top = driver.top!!
            if (top === main) main.binding.mainContent.bottomNavigation.selectedItemId else top.javaClass.simpleName.also { driver.step("back") }
        }
        assertEquals(tabs + screens, reached)
    }
}
