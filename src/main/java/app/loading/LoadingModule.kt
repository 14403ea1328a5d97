/*
 * Binds LoadingViewModel for a BaseActivity context through the viewModel helper, building it from
 * three dependencies resolved by type.
 */
package app.loading

import jp.co.sydato.crm.adk.di.viewModel
import app.network.ui.BaseActivity
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance

object LoadingModule {
    val module = Kodein.Module {
        bind<LoadingViewModel>() with contexted<BaseActivity>().viewModel {
            LoadingViewModel(instance(), instance(), instance())
        }
    }
}
