/*
 * Runs the partner SDK's barcode card flow end to end against a loopback HttpServer. The server
 * answers the authorize, token, id, points, compatibility and barcode calls with fixed JSON, and
 * pointsStatus lets the test make the points call fail later. The test points ServerSettings at
 * the server and initializes RPCManager. It then follows each activity started for a result with
 * next and hands results back with returnResult, going from the barcode screen through init, the
 * guide and the web login. Finally it waits for points and barcode to show, checks that the
 * barcode was drawn, and switches points to 401 to expect a logout and a new init request.
 */
package jp.co.valvilio.pointpartner.partnersdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import com.sun.net.httpserver.HttpServer
import config.ServerSettings
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import jp.co.valvilio.pointpartner.partnersdk.init.RPCInitActivity
import jp.co.valvilio.pointpartner.partnersdk.userguide.RPCUserGuideActivity
import jp.co.valvilio.sdtd.user.ui.LoginWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import session.SessionStore

// Until the stand-in server of stubs/server is in the build, a small loopback server answers the partner calls.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeCardJobTest {
    /**
     * Read on the server thread for each points request: 200 returns the points JSON, and any
     * other code is sent with an error body.
     */
    private var pointsStatus = 200
    /**
     * Port 0 lets the system choose a free loopback port, which is read back later through
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            val (code, body) = when (ex.requestURI.path) {
                "/engine/authorize" -> {
                    // Takes the raw redirect_uri value from the query; a query without that
                    // parameter makes first throw.
                    val redirect = ex.requestURI.query.split('&').first { it.startsWith("redirect_uri=") }.substringAfter('=')
                    ex.responseHeaders.add("Location", URLDecoder.decode(redirect, "UTF-8") + "?code=c1")
                    302 to ""
                }
                "/engine/token" -> 200 to """{"access_token":"t1","refresh_token":"r1","token_type":"BEARER","expires_in":3600,"scope":[]}"""
                "/engine/api/IdInformation/GetEncryptedEasyId/20181024" -> 200 to """{"easyId":"100001"}"""
                "/engine/api/MemberInformation/GetPoint/20160519" ->
                    if (pointsStatus == 200) 200 to """{"total_points":1520,"limited_time_points":200,"fixed_points":1320,"cash":0}"""
                    else pointsStatus to """{"error":"invalid_token"}"""
                "/engine/api/PointPartner/CheckCompatibility/20181024" -> 200 to """{"result_status":"SUCCESS","compatibility_status":0}"""
                "/engine/api/PointPartner/GetBarcodeNumber/20181024" -> 200 to
                    """{"result_status":{"value":"SUCCESS"},"barcode_number":"3000001000000001","issue_at":"2024-01-01T10:00:00+0900","renew_after":"2099-01-01T10:00:00+0900","points_usable":1}"""
                else -> 200 to """{"banners":[]}"""
            }
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer that no body follows, which is the case for the
            // empty 302 answer.
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.stop(0)
        // Clears the address so later tests do not reach this stopped server.
        System.clearProperty(ServerSettings.PROPERTY)
    }

    /**
     * Alternates idling the main looper and sleeping 10 ms until the condition holds; check throws
     * IllegalStateException after 15 seconds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Takes the intent the activity last started for a result, asserts its target class, and
     * builds that activity through setup.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): Pair<Intent, ActivityController<T>> {
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        assertEquals(type.name, intent.component!!.className)
        return intent to Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Delivers the child's result code and data to the parent as the answer to request.
     */
    private fun returnResult(to: Activity, request: Intent, from: Activity) =
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)

    @Test
    fun notLoggedIn_goesThroughGuideAndLogin_thenShowsPointsAndBarcode_andLogsOutOnAuthFailure() {
        // Set first, so the SDK's calls go to the loopback server.
        System.setProperty(ServerSettings.PROPERTY, "http://127.0.0.1:" + server.address.port)
        RPCManager.initialize(app).appClient("app", "app-secret").barcodeClient("bc", "bc-secret").serviceId("svc").apply()
        SessionStore(app).markTermsAccepted()
        // Android always holds these sticky broadcasts; Robolectric does not.
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED))
        // The test starts logged out, so the barcode screen has to start init.
        assertFalse(RPCManager.INSTANCE.isLoggedIn())

        val barcode = Robolectric.buildActivity(RPCBarcodeActivity::class.java, RPCManager.INSTANCE.newBarcodeIntent(app)).setup().get()
        val (initIntent, initController) = next(barcode, RPCInitActivity::class.java)
        val init = initController.get()

        val (guideIntent, guideController) = next(init, RPCUserGuideActivity::class.java)
        val guide = guideController.get()
        // Next and then login finish the guide, and its result is passed back to init.
        guide.findViewById<View>(R.id.rpcsdk_btn_user_guide_next).performClick()
        guide.findViewById<View>(R.id.rpcsdk_btn_user_guide_login).performClick()
        assertTrue(guide.isFinishing)
        returnResult(init, guideIntent, guide)

        val (loginIntent, loginController) = next(init, LoginWebViewActivity::class.java)
        val login = loginController.get()
        val webView = login.findViewById<WebView>(R.id.user__webview)
        val page = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        // Redirects are off so the authorize answer's Location can be handed to the web view
        // client, as a browser would hand over the redirect.
        page.instanceFollowRedirects = false
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, page.getHeaderField("Location"))
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        returnResult(init, loginIntent, login)
        // Waits until init finishes after the token exchange.
        waitFor("login") { init.isFinishing }
        returnResult(barcode, initIntent, init)

        waitFor("points and barcode") {
            // 1520 is shown as 1,520, and the 16-digit barcode number is shown in four groups of
            // four separated by four spaces.
            barcode.findViewById<TextView?>(R.id.rpcsdk_total_points_value)?.text.toString() == "1,520" &&
                barcode.findViewById<TextView?>(R.id.barcode_number)?.text.toString() == "3000    0010    0000    0001"
        }
        assertTrue(RPCManager.INSTANCE.isLoggedIn())
        val image = barcode.findViewById<View>(R.id.rpdsdk_barcode_image)
        val drawn = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        image.draw(Canvas(drawn))
        // At least one black pixel on the middle row shows the barcode was actually drawn; native
        // graphics mode makes draw produce real pixels.
        assertTrue((0 until drawn.width).any { drawn.getPixel(it, drawn.height / 2) == Color.BLACK })

        // From here on the points call answers 401.
        pointsStatus = 401
        val toggle = barcode.findViewById<TextView>(R.id.rpcsdk_txt_points_hide)
        // The logout below is expected to follow these two toggles now that points answer 401.
        toggle.performClick()
        toggle.performClick()
        waitFor("logout") { !RPCManager.INSTANCE.isLoggedIn() }
        // After the logout the barcode screen starts RPCInitActivity for a result again.
        assertEquals(RPCInitActivity::class.java.name, shadowOf(barcode).nextStartedActivityForResult.intent.component!!.className)
    }
}
