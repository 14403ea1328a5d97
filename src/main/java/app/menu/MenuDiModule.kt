package app.menu

import app.network.ui.BaseFragment
import jp.co.sydato.crm.adk.di.viewModel
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance

object MenuDiModule {
    val menuModule = Kodein.Module {
        bind<MenuViewModel>() with contexted<BaseFragment>().viewModel { MenuViewModel(instance(), instance()) }
    }
}
