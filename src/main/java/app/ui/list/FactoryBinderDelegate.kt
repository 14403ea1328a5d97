/*
 * Turns a factory lambda and a binder lambda into a BindingDelegate. createBinding calls the
 * factory, and bind calls the binder with the binding as its receiver, followed by the item and
 * position.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

internal class FactoryBinderDelegate<T, DB : ViewDataBinding>(
    private val factory: (LayoutInflater, ViewGroup) -> DB,
    private val binder: DB.(item: T, position: Int) -> Unit
) : DataBindingAdapter.BindingDelegate<T, DB> {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): DB {
        return factory(inflater, parent)
    }

    override fun bind(dataBinding: DB, item: T, position: Int) {
        binder(dataBinding, item, position)
    }
}
