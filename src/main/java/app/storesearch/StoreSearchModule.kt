/*
 * Registers Kodein bindings that supply the store search, store condition and store detail view
 * models for the screen that asks for them. A fragment context yields StoreSearchViewModel, and an
 * activity context yields the condition and detail models. Each binding is a provider, so it runs
 * on every lookup, while the ViewModelProvider decides whether a creator actually runs.
 */
package app.storesearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.ScopedOwnerSelector
import app.di.ViewModelOwner
import app.network.ui.BaseActivity
import app.network.ui.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

// Each view model is obtained from a ViewModelProvider built for the bound screen,
// whose factory calls the matching creator.
val module = Kodein.Module {

    // The binding context is the receiver, so instance() resolves the constructor's dependency
    // from the container when the model is first created.
    val storeSearchCreator: NoArgBindingKodein<BaseFragment>.() -> StoreSearchViewModel = {
        StoreSearchViewModel(instance())
    }
    val fragmentProviderOf = ViewModelOwner<BaseFragment>(ScopedOwnerSelector)
    bind<StoreSearchViewModel>() with contexted<BaseFragment>().provider {
        // The factory runs only when this fragment has no StoreSearchViewModel yet; later lookups
        // return the kept instance, so the creator is not called again.
        fragmentProviderOf(context, object : ViewModelProvider.Factory {
            // The cast is unchecked because create is generic in T; it holds because get below
            // asks only for StoreSearchViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    storeSearchCreator(this@provider) as T
        }).get(StoreSearchViewModel::class.java)
    }

    // StoreConditionViewModel takes no dependencies, so this creator does not use its receiver.
    val conditionCreator: NoArgBindingKodein<BaseActivity>.() -> StoreConditionViewModel = {
        StoreConditionViewModel()
    }
    // Both activity bindings below share this one helper.
    val activityProviderOf = ViewModelOwner<Any>(ScopedOwnerSelector)
    bind<StoreConditionViewModel>() with contexted<BaseActivity>().provider {
        activityProviderOf(context, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    conditionCreator(this@provider) as T
        }).get(StoreConditionViewModel::class.java)
    }

    // As with the search creator, instance() fetches the detail model's dependency only when the
    // factory is invoked.
    val storeDetailCreator: NoArgBindingKodein<BaseActivity>.() -> StoreDetailViewModel = {
        StoreDetailViewModel(instance())
    }
    bind<StoreDetailViewModel>() with contexted<BaseActivity>().provider {
        activityProviderOf(context, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    storeDetailCreator(this@provider) as T
        }).get(StoreDetailViewModel::class.java)
    }
}
