/*
 * Registers both V point view models with Kodein under a BaseActivity context. Each one is built
 * by viewModel from the CouponService that instance() resolves.
 */
package app.vpoint

import jp.co.sydato.crm.adk.di.viewModel
import app.network.ui.BaseActivity
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance

object VPointModule {
    val module = Kodein.Module {
        bind<VPointAgreeViewModel>() with contexted<BaseActivity>().viewModel { VPointAgreeViewModel(instance()) }
        bind<VPointDeleteViewModel>() with contexted<BaseActivity>().viewModel { VPointDeleteViewModel(instance()) }
    }
}
