/*
 * Checks push handling against the stub server. The first test hands a notification message to the
 * messaging service, builds the activity it starts, and expects a dialog with the body text whose
 * positive button finishes the screen. The second test stores a registration token in preferences,
 * launches past the guide and waits until the stub account holds that token. It then turns
 * notifications off at the system level and expects the main screen's pointsEnabled field to be
 * false after a relaunch.
 */
package jp.co.sydato.crm.adk.firebase

import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.RemoteMessage
import jp.co.sydato.crm.adk.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
class PushMessageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aNotificationShowsTheMessageScreen() {
        // RemoteMessage reads the notification's title and body from these bundle keys.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Sale")
            putString("gcm.n.body", "Half price today")
        })
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        // The intent the service started is reused to build MessageActivity, so the activity
        // receives the same extras.
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Half price today", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs what the click posted, so the finish has happened before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun notificationsOnUploadTheDeviceTokenAndOffTurnThemOff() {
        // plays Google Play services: the registration token that FCM keeps for the app
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        // commit writes synchronously, so the token is stored before the app launches; its
        // appVersion is the installed versionCode read just above.
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|100000000000|*",
            """{"token":"fcm-1","appVersion":"$version","timestamp":${System.currentTimeMillis()}}""").commit()
        val driver = AppDriver()
        driver.launchPastGuide()
        val account = StubServerRunner.server.app.accounts.values.single()
        // Polls for up to 100 settle rounds and stops settling as soon as the token arrives.
        repeat(100) { if (account.deviceToken == null) driver.settle(200) }
        assertEquals("fcm-1", account.deviceToken)

        // Notifications are disabled before the relaunch, so the new main screen reads the changed
        // setting.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        driver.launch()
        assertFalse((driver.top as MainActivity).binding.viewModel!!.pointsEnabled.get())
    }
}
