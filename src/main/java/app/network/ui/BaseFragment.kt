package app.network.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.core.AnalyticsTracker
import app.di.AppKodein
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

/**
 * Base fragment class that contains common code for every fragment.
 */
abstract class BaseFragment: Fragment(), KodeinAware {

    /**
     * Use the kodein application context by default.
     */
    override val kodein: Kodein = AppKodein.getApplicationKodein()

    private val pendingArguments = Bundle()

    override val kodeinContext: KodeinContext<*> = kcontext(this)

    /**
     * App-wide analytics tracker.
     */
    protected val analytics: AnalyticsTracker by instance()

    private var refreshRequired = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Replaces the pending arguments with the given data.
     */
    fun replaceArguments(data: Bundle) {
        pendingArguments.clear()
        pendingArguments.putAll(data)
    }

    fun setRefreshRequired(required: Boolean) {
        refreshRequired = required
    }

    /**
     * Forward the hardware back button event.
     */
    open fun interceptBackPress(): Boolean {
        return false
    }

    open fun handleMenuItem(item: MenuItem): Boolean {
        return false
    }

}
