package app.network.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.core.AnalyticsTracker
import app.di.AppKodein
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

/**
 * Base activity with common code that applies for every activity
 */
abstract class BaseActivity: AppCompatActivity(), KodeinAware {

    override val kodein: Kodein = AppKodein.getApplicationKodein()

    override val kodeinContext: KodeinContext<*> = kcontext(this)

    /**
     * App-wide analytics tracker.
     */
    protected val analytics: AnalyticsTracker by instance()

    private fun setLightSystemBars() {
        window.decorView.systemUiVisibility = (
                window.decorView.systemUiVisibility
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        window.statusBarColor = Color.WHITE
        window.navigationBarColor = Color.WHITE
    }


    /**
     * Set the system bars to white color and the system bar icons to dark.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the flags on the root window to apply for all activities
        setLightSystemBars()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

}
