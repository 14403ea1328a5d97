package app.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelOwner
import app.network.ui.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

object MenuDiModule {
    val menuModule = Kodein.Module {
        // The menu tab, its category menus and the menu detail share the view model their activity holds
        bind<MenuViewModel>() with contexted<BaseFragment>().provider {
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = MenuViewModel(instance(), instance()) as T
            }
            ViewModelOwner<BaseFragment> { activity!! }(context, factory).get(MenuViewModel::class.java)
        }
    }
}
