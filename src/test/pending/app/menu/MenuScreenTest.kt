// Waits in src/test/pending until the main screen and the binder mapper compile; then it moves to src/test/java.
package app.menu

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
class MenuScreenTest {
    private val driver = AppDriver()

    @Test
    fun categoryTabsListTheirMenusAndAMenuOpensItsDetail() {
        driver.launch()
        driver.launch()
        driver.step("click:Menu")
        assertTrue(driver.texts().containsAll(listOf("Bowls", "Set meals", "Sides", "Beef bowl", "Pork bowl")))
        driver.step("click:Beef bowl")
        assertTrue(driver.texts().containsAll(listOf("Our classic bowl.", "Regular", "448 yen", "Large", "558 yen")))
        driver.step("back")
        assertTrue("Pork bowl" in driver.texts())
    }
}
