package app.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gives the ViewModelProvider of the owner that [selector] picks from a binding context.
 */
fun <C> ViewModelOwner(selector: C.() -> Any): (C, ViewModelProvider.Factory) -> ViewModelProvider =
    { context, factory -> ViewModelProvider(context.selector() as ViewModelStoreOwner, factory) }

/** The binding context itself owns the view model. */
val ScopedOwnerSelector: Any.() -> Any = { this }
