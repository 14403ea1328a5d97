/*
 * Goes through the drawer's settings pages against the stub server in one long test. open shows
 * the drawer, lets it settle and clicks an entry. positive presses the latest dialog's positive
 * button and drains the main looper. Terms are accepted before launch, and main is set right after
 * it, because open depends on main. The test checks profile fields saved to the stub account, the
 * analytics toggle, the help pager, the web page title and reload, point card login and logout,
 * and the notification settings intent.
 */
package jp.co.sydato.crm.adk.ui.settings

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.core.AnalyticsTracker
import app.databinding.WebViewBinding
import app.di.AppKodein
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.ui.main.MainActivity
import jp.co.valvilio.pointpartner.partnersdk.RPCBarcodeActivity
import jp.co.valvilio.pointpartner.partnersdk.RPCManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.SessionStore
import start.AppDriver
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class SettingsPagesTest {
    private val driver = AppDriver()
    /**
     * lateinit, so calling open before main is set after launch throws.
     */
    private lateinit var main: MainActivity

    private fun open(entry: String) {
        main.openMenu()
        driver.settle()
        driver.step("click:$entry")
    }

    private fun positive() {
        driver.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted to the main looper before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun profileReachesTheServerAndTheOtherPagesDoTheirPart() {
        // Stored before launch, so the app starts with the terms already accepted.
        SessionStore(RuntimeEnvironment.getApplication()).markTermsAccepted()
        driver.launchPastGuide()
        driver.step("click:Not now")
        main = driver.top as MainActivity
        val account = StubServerRunner.server.app.accounts.values.single()

        open("Profile")
        // The account's seq is shown zero-padded to eight digits, so 42 would appear as 00000042.
        assertTrue("%08d".format(account.seq) in driver.texts())
        // Steps click by text or by #id, and the type step fills the id'd field with the value
        // after =. OK keeps the birthday picker's value, and Save followed by Yes confirms the
        // form.
        listOf("click:#genderField", "click:女性", "click:#birthdayField", "click:OK", "type:#postalCodeInput=1500001", "click:Save", "click:Yes")
            .forEach(driver::step)
        assertEquals(listOf("female", "1990-01-01", "1500001"), listOf(account.gender, account.birthday, account.postalCode))
        driver.step("click:#close_button")
        assertEquals("MainActivity", driver.top!!.javaClass.simpleName)

        open("About data collection")
        driver.step("click:Send usage data")
        // Reads the shared tracker from the app's Kodein container to confirm the toggle turned it
        // off.
        assertFalse(AppKodein.kodein.direct.instance<AnalyticsTracker>().isEnabled)
        driver.step("back")

        open("How to use")
        repeat(3) { driver.step("click:Next") }
        // Three Next clicks move the pager from index 0 to index 3.
        assertEquals(3, driver.top!!.findViewById<ViewPager>(R.id.view_pager).currentItem)
        driver.step("back")

        open("Contact us")
        val web = driver.top!!.findViewById<WebView>(R.id.webView)
        // Passes a title through the WebView's chrome client as a loaded page would, so the screen
        // can show it.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Contact form")
        driver.settle()
        assertTrue("Contact form" in driver.texts())
        // Binds the content root to WebViewBinding to reach its reload button.
        DataBindingUtil.bind<WebViewBinding>(driver.top!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.reloadButton.performClick()
        assertEquals(1, shadowOf(web).reloadInvocations)
        driver.step("back")

        // logout, once signed in to the point card through the card dialog (its terms were accepted before)
        main.binding.mainContent.primaryAction.performClick()
        driver.settle()
        listOf("click:V-Point card", "click:Next", "click:Log in").forEach(driver::step)
        driver.step("page")
        // Settles for up to 50 rounds until the barcode activity has set RESULT_OK.
        repeat(50) { if ((driver.top as? RPCBarcodeActivity)?.let { shadowOf(it).resultCode } != Activity.RESULT_OK) driver.settle(200) }
        driver.step("back")
        driver.settle()
        // The card text is visible while logged in and is expected to be gone after the logout
        // below.
        assertEquals(View.VISIBLE, main.binding.mainSettings.cardText.visibility)
        main.showLogoutDialog()
        positive()
        // Waits for up to 50 rounds for the logout to finish before the assertions.
        repeat(50) { if (RPCManager.INSTANCE.isLoggedIn()) driver.settle(200) }
        assertFalse(RPCManager.INSTANCE.isLoggedIn())
        assertEquals(View.GONE, main.binding.mainSettings.cardText.visibility)

        open("Notifications")
        positive()
        // Confirming the Notifications dialog starts the system's app notification settings.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).nextStartedActivity.action)
    }
}
