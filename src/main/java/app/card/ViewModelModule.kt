/*
 * Registers Kodein bindings that supply view models, each fetched from a ViewModelProvider picked
 * from the injection context. The private viewModel helper turns a provider selector and a
 * constructor lambda into a contexted provider binding. CouponPointViewModel is bound for three
 * context types.
 */
package app.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.ScopedOwnerSelector
import app.di.ViewModelOwner
import app.network.ui.*
import org.kodein.di.Kodein
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

val viewModelModule = Kodein.Module {

    bind<FeedViewModel>() with viewModel<BaseFragment, FeedViewModel>(ViewModelOwner(ScopedOwnerSelector)) {
        FeedViewModel(instance(), instance(), instance())
    }

    bind<CouponPointViewModel>() with viewModel<BaseActivity, CouponPointViewModel>(ViewModelOwner(ScopedOwnerSelector)) {
        CouponPointViewModel(instance(), instance(), instance(), instance(), instance(), instance())
    }

    // Fragments get the view model held by their activity
    bind<CouponPointViewModel>() with viewModel<BaseFragment, CouponPointViewModel>(ViewModelOwner { activity!! }) {
        CouponPointViewModel(instance(), instance(), instance(), instance(), instance(), instance())
    }

    // The dialog must be attached to an activity when resolved, since activity!! throws otherwise.
    bind<CouponPointViewModel>() with viewModel<BaseDialogFragment, CouponPointViewModel>(ViewModelOwner { activity!! }) {
        CouponPointViewModel(instance(), instance(), instance(), instance(), instance(), instance())
    }
}

/**
 * Provides the view model through the [ViewModelProvider] that [providerOf] returns for the binding context,
 * building it with [creator] when that provider has none yet.
 */
private inline fun <reified C, reified VM : ViewModel> Kodein.Builder.viewModel(
    noinline providerOf: (C, ViewModelProvider.Factory) -> ViewModelProvider,
    noinline creator: NoArgBindingKodein<C>.() -> VM
) = contexted<C>().provider {
    // The factory runs creator within this binding, so the constructor's instance() calls resolve
    // in the same context; the cast holds because only VM's class is requested.
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = this@provider.creator() as T
    }
    // get returns the view model already stored for VM's class, calling the factory only when none
    // exists.
    providerOf(context, factory).get(VM::class.java)
}
