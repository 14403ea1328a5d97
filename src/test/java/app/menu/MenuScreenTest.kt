package app.menu

import org.junit.Assert.assertTrue
import jp.co.sydato.crm.adk.ui.guidepage.GuidePageActivity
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
        (driver.top as GuidePageActivity).finishTutorial()
        driver.settle()
        driver.step("click:Menu")
        assertTrue(driver.texts().containsAll(listOf("Bowls", "Set meals", "Sides", "Beef bowl", "Pork bowl")))
        driver.step("click:Beef bowl")
        assertTrue(driver.texts().containsAll(listOf("Our classic bowl.", "Regular", "448 yen", "Large", "558 yen")))
        driver.step("back")
        assertTrue("Pork bowl" in driver.texts())
    }
}
