/*
 * Decides where an incoming launch intent goes, based on the app's current top activity, and then
 * always finishes itself.
 */
package jp.co.sydato.crm.adk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.network.ui.handleIntent
import app.util.getSydatoApplication
import jp.co.sydato.crm.adk.ui.guidepage.GuidePageActivity
import jp.co.sydato.crm.adk.ui.loading.LoadingActivity

/**
 * Application entry point.
 */
class LauncherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = getSydatoApplication()
        val topActivity = application.currentActivity
        // With no activity shown, or the loading screen on top, the data and extras go to
        // LoadingActivity. A guide page on top drops the intent, and any other screen handles it
        // through handleIntent.
        if (topActivity == null || topActivity is LoadingActivity) {
            startActivity(
                Intent()
                    .setClassName(this, LoadingActivity::class.java.name)
                    .setData(intent.data)
                    .putExtras(intent)
            )
        } else if (topActivity !is GuidePageActivity) {
            handleIntent(intent)
        }
        finish()
    }
}
