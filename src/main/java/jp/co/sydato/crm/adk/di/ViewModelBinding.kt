package jp.co.sydato.crm.adk.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.ScopedOwnerSelector
import app.di.ViewModelOwner
import org.kodein.di.Kodein
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.provider

/**
 * Binds a view model owned by the binding context (an activity or fragment): [creator] runs only
 * when that owner holds none yet.
 */
inline fun <C : Any, reified VM : ViewModel> Kodein.BindBuilder.WithContext<C>.viewModel(
    noinline creator: NoArgBindingKodein<C>.() -> VM
) = provider {
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
    }
    ViewModelOwner<C>(ScopedOwnerSelector)(context, factory).get(VM::class.java)
}
