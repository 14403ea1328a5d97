/*
 * Drives the SMS authentication activity against a loopback server. The server answers the
 * request-code path with NEED_VERIFICATION and the verify path with VERIFIED only when the body
 * holds code=1234. It records both kinds of body in calls and answers any other path with an empty
 * object. setUp points the settings and the SDK at the server and installs a fresh SmsAuthManager
 * instance. The tests check that the pager moves from the phone number to the code to completion,
 * that a wrong code keeps it on page 1 with an error dialog, and which status the activity stores
 * in SMS_AUTH_PREF when it stops.
 */
package jp.co.valvilio.pointpartner.sms_auth

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import auth.AuthResult
import com.android.volley.toolbox.Volley
import config.ServerSettings
import java.util.concurrent.CopyOnWriteArrayList
import jp.co.valvilio.pointpartner.partnersdk.R
import jp.co.valvilio.sdtd.analytics.AnalyticsConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionStore
import testing.awaitMain
import testing.loopbackServer
import testing.url

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsAuthFlowTest {
    /**
     * Copy-on-write because the server thread adds bodies while the test thread reads them.
     */
    private val calls = CopyOnWriteArrayList<String>() // SMS-auth request bodies
    private val server = loopbackServer { path, body ->
        val status = when {
            path.endsWith("/RequestSMSAuthCode/20181024") -> "NEED_VERIFICATION"
            // The trailing & means code=1234 must be followed by another field, so a code such as
            // 12345 does not match.
            path.endsWith("/VerifySMSAuthCode/20181024") -> if ("code=1234&" in body) "VERIFIED" else "WRONG_CODE"
            else -> return@loopbackServer 200 to "{}"
        }
        calls += body
        200 to """{"result_status":{"value":"SUCCESS"},"auth_status":"$status"}"""
    }
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty(ServerSettings.PROPERTY, server.url)
        // The sticky battery intent is sent so code that reads it finds one under Robolectric.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED))
        // The same request queue serves both analytics and SMS auth.
        val queue = Volley.newRequestQueue(app)
        AnalyticsConfig.init(app, queue)
        // A new instance is set before initialize, so credentials and endpoint are applied to a
        // fresh object rather than one left by another test.
        SmsAuthManager.instance = SmsAuthManager()
        SmsAuthManager.initialize(app).setCredentials("app-id", "app-key").setEndpoint(server.url).setRequestQueue(queue).apply()
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty(ServerSettings.PROPERTY)
    }

    @Test
    fun aPhoneNumberGetsACodeAndOnlyTheRightCodeCompletes() {
        val status = AuthResult().apply { resultStatus = "SUCCESS"; authStatus = "NEED_AUTHENTICATION" }
        // The activity starts from a NEED_AUTHENTICATION result, the state that asks for a phone
        // number.
        val intent = Intent(app, SmsAuthActivity::class.java).putExtra("checkSmsAuthExtra", status)
        // a session the partner login left waiting for this check
        SessionStore(app).saveSession("session")
        val controller = Robolectric.buildActivity(SmsAuthActivity::class.java, intent).setup()
        val activity = controller.get()
        val pager = activity.findViewById<ViewPager>(R.id.sms_auth_viewpager)

        activity.findViewById<EditText>(R.id.sms_auth_edit_phone_number_input).setText("09012345678")
        activity.findViewById<View>(R.id.sms_auth_btn_phone_number_send).performClick()
        awaitMain { pager.currentItem == 1 }
        // The body becomes the failure message; the trailing & checks that the number is a whole
        // field.
        assertTrue(calls[0], calls[0].contains("tel_no=09012345678&"))

        val pin = activity.findViewById<EditText>(R.id.sms_auth_edt_pin_number_input)
        pin.setText("9999")
        activity.findViewById<View>(R.id.sms_auth_btn_pin_number_send).performClick()
        // After the wrong code 9999, waits for the error dialog fragment found by its tag.
        awaitMain { activity.supportFragmentManager.findFragmentByTag("ErrorPinCodeDialog") != null }
        assertEquals(1, pager.currentItem)

        pin.setText("1234")
        activity.findViewById<View>(R.id.sms_auth_btn_pin_number_send).performClick()
        awaitMain { pager.currentItem == 2 }
        activity.findViewById<View>(R.id.sms_auth_btn_complete).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Pausing and stopping is the point where the activity writes its result status, which the
        // next line reads.
        controller.pause().stop()
        assertEquals("SUCCESS", app.getSharedPreferences("SMS_AUTH_PREF", Context.MODE_PRIVATE).getString("ResultStatus", null))
    }

    @Test
    fun stoppingBeforeAnyStatusStoresASystemError() {
        // With no status extra at all, stopping stores SYSTEM_ERROR.
        Robolectric.buildActivity(SmsAuthActivity::class.java).setup().pause().stop()
        val prefs = app.getSharedPreferences("SMS_AUTH_PREF", Context.MODE_PRIVATE)
        assertEquals("SYSTEM_ERROR", prefs.getString("ResultStatus", null))
    }
}
