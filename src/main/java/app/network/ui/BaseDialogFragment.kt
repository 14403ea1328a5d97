/*
 * Gives dialog fragments the application-wide Kodein container and an injected analytics tracker,
 * so subclasses can resolve dependencies without setting up injection themselves.
 */
package app.network.ui

import androidx.fragment.app.DialogFragment
import app.core.AnalyticsTracker
import app.di.AppKodein
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

/**
 * Base dialog fragment class that contains common code for every dialog.
 */
abstract class BaseDialogFragment: DialogFragment(), KodeinAware {

    override val kodein: Kodein = AppKodein.getApplicationKodein()

    override val kodeinContext: KodeinContext<*> = kcontext(this)

    /**
     * Resolved lazily from the container on first access.
     */
    protected val analytics: AnalyticsTracker by instance()

}
