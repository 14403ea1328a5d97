package app.vpoint

import jp.co.sydato.crm.adk.di.viewModel
import jp.co.sydato.crm.adk.ui.vpoint.VPointAgreeActivity
import jp.co.sydato.crm.adk.ui.vpoint.VPointLoginActivity
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance

object VPointModule {
    /**
     * instance() supplies the CouponService each view model needs.
     */
    val module = Kodein.Module {
        bind<VPointAgreeViewModel>() with contexted<VPointAgreeActivity>().viewModel { VPointAgreeViewModel(instance()) }
        // Scoped to VPointLoginActivity, so it is retrieved only with that activity as context.
        bind<VPointDeleteViewModel>() with contexted<VPointLoginActivity>().viewModel { VPointDeleteViewModel(instance()) }
    }
}
