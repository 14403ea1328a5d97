/*
 * Exposes a Kodein module that applies the view model bindings on import.
 */
package app.coupon.detail

import org.kodein.di.Kodein

fun getViewModelModule(): Kodein.Module = viewModelModule

private val viewModelModule = Kodein.Module {
    ViewModelBindings.bindViewModels(this)
}
