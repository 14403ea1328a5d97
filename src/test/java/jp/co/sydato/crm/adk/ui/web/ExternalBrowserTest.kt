/*
 * Checks that WebViewActivity, given an outside address, starts a confirmation screen first, and
 * that the confirmation's positive button starts an ACTION_VIEW intent for the same address and
 * finishes.
 */
package jp.co.sydato.crm.adk.ui.web

import android.content.Intent
import android.widget.Button
import jp.co.sydato.crm.adk.ui.ExternalBrowserConfirmationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
class ExternalBrowserTest {
    @Test
    fun anOutsideAddressAsksBeforeTheBrowserOpens() {
        val url = "https://outside.example/page"
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)).setup().get()
        val ask = shadowOf(web).nextStartedActivity
        val confirmation = Robolectric.buildActivity(ExternalBrowserConfirmationActivity::class.java, ask).setup().get()
        // android.R.id.button1 is the platform id of a dialog's positive button.
        confirmation.findViewById<Button>(android.R.id.button1).performClick()
        val view = shadowOf(confirmation).nextStartedActivity
        // Comparing pairs checks the action and the address in a single assertion.
        assertEquals(Intent.ACTION_VIEW to url, view.action to view.dataString)
        assertTrue(confirmation.isFinishing)
    }
}
