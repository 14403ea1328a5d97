/*
 * Registers one ConnectivityManager per Kodein container. It is read from the bound Context's
 * system services the first time it is requested.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

object CoreDiModule {
    val module = Kodein.Module {
        bind<ConnectivityManager>() with singleton {
            instance<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
    }
}
