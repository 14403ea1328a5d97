package app.coupon

import app.network.ui.BaseActivity
import app.network.ui.BaseFragment
import jp.co.sydato.crm.adk.di.viewModel
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance

object WebViewModule {
    val module = Kodein.Module {
        // These bindings differ only by context type (a screen's base class); dropping a context would make them
        // clash as duplicates.
        bind<WebViewViewModel>() with contexted<BaseActivity>().viewModel { WebViewViewModel(instance()) }
        bind<WebViewViewModel>() with contexted<BaseFragment>().viewModel { WebViewViewModel(instance()) }
    }
}
