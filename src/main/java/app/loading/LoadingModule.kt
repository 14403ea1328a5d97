package app.loading

import jp.co.sydato.crm.adk.di.viewModel
import jp.co.sydato.crm.adk.ui.loading.LoadingActivity
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance

object LoadingModule {
    val module = Kodein.Module {
        bind<LoadingViewModel>() with contexted<LoadingActivity>().viewModel {
            LoadingViewModel(instance(), instance(), instance())
        }
    }
}
