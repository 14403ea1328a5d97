@file:JvmName("RecyclerViewBindings")

package app.binding

import android.annotation.SuppressLint
import androidx.annotation.LayoutRes
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.list.DataBindingAdapter
import app.util.ViewTags
import com.drakeet.multitype.MultiTypeAdapter

private fun getOrCreateItemList(adapter: MultiTypeAdapter): ProxyItemList {
    return if (adapter.items is ProxyItemList)
        adapter.items as ProxyItemList
    else
        ProxyItemList().apply {
            setItems(this)
            adapter.items = this as List<Any>
        }
}

private fun RecyclerView.getOrCreateAdapter(): MultiTypeAdapter {
    // An existing MultiTypeAdapter is reused so item layouts and items set by the other binding
    // adapters on this view are kept.
    return if (adapter is MultiTypeAdapter)
        adapter as MultiTypeAdapter
    else
        MultiTypeAdapter().apply {
            adapter = this
        }
}

/**
 * Sets the layout for an item in the given RecyclerView.
 * @param layoutId the resource ID of the item layout
 */
@androidx.databinding.BindingAdapter("itemLayout")
fun setItemLayout(view: RecyclerView, @LayoutRes layoutId: Int) {
    // Keyed by Any::class.java, so the layout is not tied to a specific item class.
    view.getOrCreateAdapter().register(Any::class.java, DataBindingAdapter<Any, ViewDataBinding>(layoutId))
}

/**
 * Sets the layout for an item in the given RecyclerView with an additional binding callback.
 * Can be used for items which need specific views from some other object to be bound.
 * @param layoutId the resource ID of the item layout
 * @param onBindItem binding callback for the new layout
 */
@androidx.databinding.BindingAdapter(value = ["itemLayout", "onItemBind"])
fun setItemBinding(view: RecyclerView, @LayoutRes layoutId: Int, onBindItem: BindItemCallback) {
    view.getOrCreateAdapter().register(Any::class.java, DataBindingAdapter(layoutId, onBindItem::onBindItem))
}

/**
 * Unique tag for binding callback attached to a [RecyclerView].
 */
@SuppressLint("ResourceType")
private val RECYCLER_ITEM_BIND_CALLBACK_ID = R.id.onRecyclerItemBind

/**
 * Sets an observable list to the adapter for the given RecyclerView.
 * If a list was already bound, then it will be unbound, but the adapter will be reused.
 * @param oldList the previously bound observable list
 * @param newList the observable list to bind to the adapter
 */
@androidx.databinding.BindingAdapter("items")
fun bindObservableList(view: RecyclerView, oldList: ObservableList<*>?, newList: ObservableList<*>?) {
    // Rebinding the same instance would register the callback twice, so it is skipped.
    if (newList === oldList) return
    val adapter = view.getOrCreateAdapter()
    getOrCreateItemList(adapter).setItems(newList)
    // One callback per RecyclerView is kept as a view tag, so the same instance can later be
    // removed from the previous list.
    val callback = view.getRecyclerItemBindCallback()
            ?: AdapterListCallback().also { ViewTags.set(view, it, RECYCLER_ITEM_BIND_CALLBACK_ID) }
    // Detaching from the old list first stops its changes from reaching this adapter.
    oldList?.removeOnListChangedCallback(callback)
    newList?.addOnListChangedCallback(callback)
    callback.setAdapter(adapter)
}

/**
 * Retrieves the change callback attached to this [RecyclerView] instance.
 */
private fun RecyclerView.getRecyclerItemBindCallback() =
        ViewTags.get<RecyclerView, AdapterListCallback>(this, RECYCLER_ITEM_BIND_CALLBACK_ID)

/**
 * Sets a list of items to the adapter for the given RecyclerView.
 * Unlike [bindObservableList], this method is more suitable for static lists.
 * @param items the list of items to set to the adapter
 */
fun setListItems(view: RecyclerView, items: List<*>?) {
    val adapter = view.getOrCreateAdapter()
    // No change callback is registered here, so later edits to the list are not reported and a
    // full refresh is needed now.
    getOrCreateItemList(adapter).setItems(items)
    adapter.notifyDataSetChanged()
}

@Suppress("UNCHECKED_CAST")
private fun ObservableList<*>.addOnListChangedCallback(c: AdapterListCallback) =
        (this as ObservableList<Any?>).addOnListChangedCallback(c as ObservableList.OnListChangedCallback<ObservableList<Any?>>)

@Suppress("UNCHECKED_CAST")
private fun ObservableList<*>.removeOnListChangedCallback(c: AdapterListCallback) =
        (this as ObservableList<Any?>).removeOnListChangedCallback(c as ObservableList.OnListChangedCallback<ObservableList<Any?>>)
