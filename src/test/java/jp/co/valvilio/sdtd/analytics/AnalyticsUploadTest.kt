/*
 * Checks that stored analytics events are uploaded in one batch and stay stored after a failed
 * upload until a retry succeeds. The loopback server records each upload body and answers with
 * status, which the test switches between 200 and 500. Two records are stored before
 * AnalyticsConfig.init starts the upload. A failing upload must then leave one record and a
 * pending retry. Running UploadRetryTask with the server back at 200 must empty the store, and a
 * further run must leave no retry pending.
 */
package jp.co.valvilio.sdtd.analytics

import android.app.Application
import android.content.Intent
import com.android.volley.toolbox.Volley
import config.ServerSettings
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.awaitMain
import testing.loopbackServer
import testing.url

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsUploadTest {
    private val uploads = CopyOnWriteArrayList<String>()
    /**
     * Volatile because the server thread reads it while the test thread changes it.
     */
    @Volatile private var status = 200
    private val server = loopbackServer { _, body -> uploads += body; status to "{}" }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty(ServerSettings.PROPERTY)
    }

    @Test
    fun storedEventsGoUpInOneBatchAndStayForTheRetryWhenTheUploadFails() {
        System.setProperty(ServerSettings.PROPERTY, server.url)
        val app = RuntimeEnvironment.getApplication()
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)) // Android always holds it; Robolectric does not
        // the manager is a process-wide singleton that another test may have left scheduled
        val manager = AnalyticsManager.INSTANCE.apply { scheduled = false; retryPending = false }
        val store = AnalyticsDatabase.getInstance(app)
        store.insertRecord("""{"etype":"pv"}""")
        store.insertRecord("""{"etype":"click"}""")

        AnalyticsConfig.init(app, Volley.newRequestQueue(app))
        awaitMain { store.recordCount == 0 }
        assertEquals(1, uploads.size)
        // Both events appear in one body after cpkg_none=[, in the order they were inserted.
        assertTrue(uploads[0], uploads[0].startsWith("cpkg_none=[") && uploads[0].contains("{\"etype\":\"pv\"}, {\"etype\":\"click\"}"))

        status = 500
        manager.uploadConfig = UploadConfig.QUICK_UPLOAD_CONFIG
        AnalyticsConfig.Event("rat.click", hashMapOf<String, Any>("pgn" to "barcode")).send()
        awaitMain { manager.retryPending }
        // The failed upload leaves the new event in the store.
        assertEquals(1, store.recordCount)

        status = 200
        val retry = UploadRetryTask(manager, Timer())
        retry.run()
        awaitMain { store.recordCount == 0 }
        assertTrue(uploads.last(), uploads.last().contains("\"etype\":\"click\"") && uploads.last().contains("\"pgn\":\"barcode\""))
        // Runs again with nothing left stored, after which retryPending must be false.
        retry.run()
        assertFalse(manager.retryPending)
    }
}
