package jp.co.sydato.crm.adk.ui.vpoint

import android.webkit.WebView
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.ui.guidepage.GuidePageActivity
import jp.co.sydato.crm.adk.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.StubServerRunner
import java.net.HttpURLConnection
import java.net.URL

@RunWith(StubServerRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class VPointLinkTest {
    private val driver = AppDriver()
    private val main get() = driver.top as MainActivity
    private fun screen() = driver.top?.javaClass?.simpleName
    private fun page() = driver.top!!.findViewById<WebView>(R.id.webView).let { it to URL(shadowOf(it).lastLoadedUrl).openConnection() as HttpURLConnection }

    @Test
    fun agreementPageLinksTheCardWhosePageOpensWithATokenThenUnlinks() {
        driver.launch()
        (driver.top as GuidePageActivity).finishTutorial()
        driver.settle()
        driver.step("click:Not now")
        val account = StubServerRunner.server.app.accounts.values.single()
        main.openMenu()
        driver.settle()
        listOf("click:T-Point card", "click:Link card", "click:Agree").forEach(driver::step)
        // the browser's part: the agreement page sends it back with the login tokens
        val (web, agreement) = page()
        agreement.instanceFollowRedirects = false
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, agreement.getHeaderField("Location"))
        driver.settle()
        assertEquals("MainActivity", screen())
        assertEquals(setOf("TPointLinkage"), account.linkages)

        main.binding.mainContent.primaryAction.performClick()
        driver.settle()
        driver.step("click:T-Point card")
        assertEquals(200, page().second.responseCode)
        driver.step("back")

        main.openMenu()
        driver.settle()
        listOf("click:T-Point card", "click:Unlink card").forEach(driver::step)
        assertEquals("MainActivity", screen())
        assertEquals(emptySet<String>(), account.linkages)
    }
}
