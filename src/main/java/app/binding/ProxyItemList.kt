package app.binding

import java.util.AbstractList

/**
 * A list of items used as a proxy in RecyclerView bindings.
 */
internal class ProxyItemList : AbstractList<Any?>() {

    override val size: Int get() = count()

    private var items: List<*>? = null

    fun count() = items?.size ?: 0

    fun removeItemAt(index: Int) = super.removeAt(index)

    fun setItems(items: List<*>?) {
        this.items = items
    }

    /**
     * Out-of-range indices and a missing list give null instead of throwing.
     */
    override fun get(index: Int) = if (items != null && index < items!!.size) items!![index] else null

    override fun removeAt(index: Int) = removeItemAt(index)

}
