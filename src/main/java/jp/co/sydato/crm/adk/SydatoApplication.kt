/*
 * Sets up app-wide services when the process starts and then follows activity lifecycle events.
 * onCreate initializes dependency injection, the RPCManager SDK and Adjust, and registers the
 * application as its own lifecycle listener. The callbacks keep currentActivity up to date,
 * skipping LauncherActivity, and pass resume and pause to Adjust for every activity. On API 30 and
 * above, each new activity's content view gets an insets listener that pads it clear of system
 * bars, display cutouts and the keyboard.
 */
package jp.co.sydato.crm.adk

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import androidx.multidex.MultiDexApplication

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig

import jp.co.valvilio.pointpartner.partnersdk.RPCManager
import jp.co.sydato.crm.adk.ui.LauncherActivity

import app.di.AppKodein
import config.AdjustSettings

class SydatoApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    override fun onCreate() {
        super.onCreate()
        AppKodein.initialize(this)

        this.initRpcManager()
        // Registered during onCreate, so activities that are created afterwards pass their create,
        // start and resume events through the callbacks below.
        this.registerActivityLifecycleCallbacks(this)

        val config = AdjustConfig(this, AdjustSettings.appToken, this.environment)
        Adjust.onCreate(config)
    }

    private fun initRpcManager() {
        RPCManager
            .initialize(this)
            .appClient("YOUR_APP_CLIENT_ID", "YOUR_APP_CLIENT_SECRET")
            .barcodeClient("YOUR_BARCODE_CLIENT_ID", "YOUR_BARCODE_CLIENT_SECRET")
            .serviceId("YOUR_SERVICE_ID")
            .apply()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is LauncherActivity) return
        // Clears the field only when the destroyed activity is still the tracked one, so a newer
        // activity that was already recorded on create or start is kept.
        if (currentActivity == activity) currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Nothing to do.
    }

    override fun onActivityStopped(activity: Activity) {
        // Nothing to do.
    }

    override fun onActivityResumed(activity: Activity) {
        this.trackCurrentActivity(activity)
        // Adjust receives resume and pause events from every activity, LauncherActivity included,
        // because only the tracking step skips it.
        Adjust.onResume()
    }

    override fun onActivityStarted(activity: Activity) {
        this.trackCurrentActivity(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.trackCurrentActivity(activity)
        this.setupEdgeToEdge(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    private fun trackCurrentActivity(activity: Activity) {
        if (activity is LauncherActivity) return

        this.currentActivity = activity
    }

    private fun setupEdgeToEdge(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val contentView = activity.findViewById<View>(android.R.id.content)
            // The white background is what shows through the padding that applyInsets adds.
            contentView.setBackgroundColor(Color.WHITE)
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
                this.applyInsets(view, insets)
            }
        }
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Get types of insets which will be displayed
        val insetsType = WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout() or
                WindowInsetsCompat.Type.ime()
        val currentInsets = insets.getInsets(insetsType)

        // Orientation is read from the application's resources rather than from the activity.
        val configuration = this.resources.configuration
        when (configuration.orientation) {
            // Example: with a 24 px status bar and a 48 px navigation bar in portrait, the padding
            // becomes (0, 24, 0, 48). An open keyboard taller than the navigation bar raises the
            // bottom value to the larger of the two.
            Configuration.ORIENTATION_PORTRAIT ->
                // Apply padding two directions above and below
                view.setPadding(0, currentInsets.top, 0, currentInsets.bottom)
            // In landscape only the left and right sides are padded; an undefined orientation
            // leaves the existing padding untouched.
            Configuration.ORIENTATION_LANDSCAPE ->
                // Apply padding two direction left and right
                view.setPadding(currentInsets.left, 0, currentInsets.right, 0)
            else -> {
            }
        }
        // Returns an empty insets when dispatching to child views.
        return WindowInsetsCompat.CONSUMED
    }

    /** Returns the most recently created, started or resumed activity, excluding [LauncherActivity]. */
    var currentActivity: Activity? = null
        private set

    /**
     * Set when the object is constructed, so the value is already in place when onCreate builds
     * the Adjust config.
     */
    private var environment = AdjustConfig.ENVIRONMENT_PRODUCTION

}
