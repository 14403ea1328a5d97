package app.coupon

import app.settings.CampaignFragment
import app.settings.WebViewFragment
import jp.co.sydato.crm.adk.di.viewModel
import jp.co.sydato.crm.adk.ui.web.WebViewActivity
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance

object WebViewModule {
    val module = Kodein.Module {
        // These three bindings differ only by context type; dropping a context would make them
        // clash as duplicates.
        bind<CouponViewModel>() with contexted<WebViewActivity>().viewModel { CouponViewModel(instance()) }
        bind<CouponViewModel>() with contexted<CampaignFragment>().viewModel { CouponViewModel(instance()) }
        bind<CouponViewModel>() with contexted<WebViewFragment>().viewModel { CouponViewModel(instance()) }
    }
}
