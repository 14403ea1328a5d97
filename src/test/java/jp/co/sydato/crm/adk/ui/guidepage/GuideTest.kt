/*
 * Walks the guide against the stub server, checking that the pager holds at page index 5 and that
 * agreeing to the terms, continuing and skipping end on MainActivity.
 */
package jp.co.sydato.crm.adk.ui.guidepage

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppDriver
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
class GuideTest {
    @Test
    fun guideHoldsAtTheAgreementThenEndsOnTheMainScreen() {
        val driver = AppDriver()
        driver.launch()
        // Steps run in order: each is either a click on visible text or a permission grant that
        // answers the request the previous click raised.
        listOf("click:Next", "click:Next", "click:Allow", "grant", "click:Next", "grant", "click:Next", "click:Next", "click:Continue")
            .forEach(driver::step)
        assertEquals(5, (driver.top as GuidePageActivity).binding.vpGuidepage.currentItem)
        listOf("click:I agree to the terms of use", "click:Continue", "click:Skip").forEach(driver::step)
        assertEquals("MainActivity", driver.top!!.javaClass.simpleName)
    }
}
