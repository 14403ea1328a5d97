package app.onboarding

import jp.co.sydato.crm.adk.di.viewModel
import jp.co.sydato.crm.adk.ui.guidepage.GuidePageActivity
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance

object ViewModelModule {
    /**
     * Each binding resolves only from a context of the type given to contexted;
     * PointCardLoginViewModel accepts Any, so every caller can obtain it.
     */
    val module = Kodein.Module {
        bind<GuidePageViewModel>() with contexted<GuidePageActivity>().viewModel {
            GuidePageViewModel(instance(), instance())
        }
        bind<PointCardLoginViewModel>() with contexted<Any>().viewModel {
            PointCardLoginViewModel(instance(), instance())
        }
        bind<AgreementViewModel>() with contexted<AgreementFragment>().viewModel {
            AgreementViewModel()
        }
        bind<FeedsViewModel>() with contexted<PushAgreeFragment>().viewModel {
            FeedsViewModel(instance())
        }
        bind<ProfileViewModel>() with contexted<ProfileFragment>().viewModel {
            ProfileViewModel(instance(), instance(), instance())
        }
    }
}
