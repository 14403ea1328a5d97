package app.binding

import androidx.databinding.ViewDataBinding

/**
 * Callback to bind an item to a binding instance.
 */
interface BindItemCallback {

    /**
     * Called when an item is bound to a binding instance.
     * @param binding the object to bind the item to
     * @param item the item instance to bind
     * @param adapterPosition the position of the item in the adapter
     */
    fun onBindItem(binding: ViewDataBinding, item: Any, adapterPosition: Int)

}
