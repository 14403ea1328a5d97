/*
 * Kodein bindings for settings view models. Each request for AnalyticsViewModel from a
 * BaseActivity context goes through that activity's ViewModelProvider. The same instance is
 * therefore reused for that activity, and the factory runs only when none exists yet.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network.ui.BaseActivity
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

val module = Kodein.Module {

    bind<AnalyticsViewModel>() with contexted<BaseActivity>().provider {
        // The view model is obtained through a ViewModelProvider bound to the activity
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    AnalyticsViewModel(instance()) as T
        }
        ViewModelProvider(context, factory).get(AnalyticsViewModel::class.java)
    }
}
