/*
 * Registers the onboarding view models with Kodein, each built through the viewModel helper under
 * a context type; each instance() argument is resolved from other bindings by its parameter type.
 */
package app.onboarding

import jp.co.sydato.crm.adk.di.viewModel
import app.network.ui.BaseActivity
import app.network.ui.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance

object ViewModelModule {
    val module = Kodein.Module {
        bind<GuidePageViewModel>() with contexted<BaseActivity>().viewModel {
            // Gets PushSettings and AppPreferences from the container, in constructor order.
            GuidePageViewModel(instance(), instance())
        }
        // Contexted on Any, so it isn't limited to activities or fragments.
        bind<PointCardLoginViewModel>() with contexted<Any>().viewModel {
            PointCardLoginViewModel(instance(), instance())
        }
        bind<AgreementViewModel>() with contexted<BaseFragment>().viewModel {
            AgreementViewModel()
        }
        bind<PushAgreeViewModel>() with contexted<BaseFragment>().viewModel {
            PushAgreeViewModel(instance())
        }
        bind<ProfileViewModel>() with contexted<BaseFragment>().viewModel {
            ProfileViewModel(instance(), instance(), instance())
        }
    }
}
