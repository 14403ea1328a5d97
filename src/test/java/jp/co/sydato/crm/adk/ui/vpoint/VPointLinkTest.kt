/*
 * Checks T-Point card linking from the drawer against the stub server. page() connects to the web
 * view's last loaded URL, so the test can play the browser's side. The first test links the card,
 * expects the card page to answer 200, and then unlinks. The second test moves the login token to
 * the end of the redirect before handing it to the web view client.
 */
package jp.co.sydato.crm.adk.ui.vpoint

import android.webkit.WebView
import jp.co.sydato.crm.adk.R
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
    /**
     * Requires a WebView with R.id.webView on the top activity; the request is made only when a
     * response field is read.
     */
    private fun page() = URL(shadowOf(driver.top!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl).openConnection() as HttpURLConnection

    @Test
    fun agreementPageLinksTheCardWhosePageOpensWithATokenThenUnlinks() {
        driver.launchPastGuide()
        driver.step("click:Not now")
        val account = StubServerRunner.server.app.accounts.values.single()
        main.openMenu()
        driver.settle()
        listOf("click:T-Point card", "click:Link card", "click:Agree").forEach(driver::step)
        // the browser's part: the agreement page sends it back with the login tokens
        driver.step("page")
        assertEquals("MainActivity", screen())
        // linkages is the stub server's record of the account's linked cards.
        assertEquals(setOf("TPointLinkage"), account.linkages)

        main.binding.mainContent.primaryAction.performClick()
        driver.settle()
        driver.step("click:T-Point card")
        assertEquals(200, page().responseCode)
        driver.step("back")

        main.openMenu()
        driver.settle()
        listOf("click:T-Point card", "click:Unlink card").forEach(driver::step)
        assertEquals("MainActivity", screen())
        assertEquals(emptySet<String>(), account.linkages)
    }

    @Test
    fun aRedirectWithTheLoginTokenLastLinksTheCardToo() {
        driver.launchPastGuide()
        driver.step("click:Not now")
        main.openMenu()
        driver.settle()
        listOf("click:T-Point card", "click:Link card", "click:Agree").forEach(driver::step)
        val web = driver.top!!.findViewById<WebView>(R.id.webView)
        // With redirects off, the agreement page's Location header can be read instead of
        // followed.
        val to = page().apply { instanceFollowRedirects = false }.getHeaderField("Location")
        // Matches the &t_login_tkn= parameter up to the next & or the end of the URL.
        val token = Regex("&t_login_tkn=[^&]*").find(to)!!.value
        // Cutting the token out and appending it makes it the last parameter, and the card must
        // still be linked.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, to.replace(token, "") + token)
        driver.settle()
        assertEquals(setOf("TPointLinkage"), StubServerRunner.server.app.accounts.values.single().linkages)
    }
}
