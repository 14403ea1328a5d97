/*
 * Walks the app through AppDriver from the menu tab to a menu's detail, then to its allergens web
 * page and back. It then checks that another category tab no longer shows the first category's
 * menus.
 */
package app.menu

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import jp.co.sydato.crm.adk.ui.web.WebViewActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.StubServerRunner

// a tall screen shows the whole menu detail at once
@RunWith(StubServerRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class MenuScreenTest {
    private val driver = AppDriver()

    @Test
    fun categoryTabsListTheirMenusAndAMenuOpensItsDetail() {
        driver.launchPastGuide()
        driver.step("click:Menu")
        // Gives the driver up to 50 settle(200) rounds for the menu list to load. The next assert
        // fails if it never appears.
        repeat(50) { if ("Beef bowl" !in driver.texts()) driver.settle(200) }
        assertTrue(driver.texts().containsAll(listOf("Bowls", "Set meals", "Sides", "Drinks", "Beef bowl", "Pork bowl")))
        driver.step("click:Beef bowl")
        assertTrue(driver.texts().containsAll(listOf("Our classic bowl.", "Regular", "448 yen", "Large", "558 yen", "Allergens")))
        driver.step("click:Allergens")
        assertTrue(driver.top is WebViewActivity)
        // Two backs leave the web page and the detail, returning to the category tabs.
        driver.step("back")
        driver.step("back")
        driver.step("click:Drinks")
        assertFalse("Beef bowl" in driver.texts())
    }
}
