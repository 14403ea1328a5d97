/*
 * An ArrayList whose overridden mutators first update the storage and then report the affected
 * range to each callback held in a ListChangeRegistry. Inserts and removals report exact positions
 * and counts. set reports one changed item, and replaceAllItems reports a whole-list change.
 */
package app.binding

import androidx.databinding.ListChangeRegistry
import androidx.databinding.ObservableList
import androidx.databinding.ObservableList.OnListChangedCallback

/**
 * [ArrayList] implementation of [ObservableList].
 */
class ObservableArrayList<T> : ArrayList<T>(), ObservableList<T> {

    override val size get() = baseSize()

    private val callbacks = ListChangeRegistry()

    private fun notifyItemsInserted(start: Int, count: Int) = callbacks.notifyInserted(this, start, count)

    private fun notifyItemsRemoved(start: Int, count: Int) = callbacks.notifyRemoved(this, start, count)

    override fun addOnListChangedCallback(callback: OnListChangedCallback<out ObservableList<T>>) =
            callbacks.add(callback)

    override fun add(element: T): Boolean {
        super.add(element)
        // size is read after the add, so the new index is size - 1. For example, with 3 items
        // before the add, insertion is reported at 3 with count 1.
        notifyItemsInserted(size - 1, 1)
        return true
    }

    override fun addAll(elements: Collection<T>): Boolean {
        // oldSize is captured before adding. Adding 2 items to a list of 5 reports insertion at 5
        // with count 2, and nothing is reported when the collection is empty.
        val oldSize = size
        val result = super.addAll(elements)
        if (result) {
            notifyItemsInserted(oldSize, size - oldSize)
        }
        return result
    }

    override fun clear() {
        val oldSize = size
        super.clear()
        // Clearing an already empty list sends no notification.
        if (oldSize != 0) {
            notifyItemsRemoved(0, oldSize)
        }
    }

    fun baseSize() = super.size

    override fun removeOnListChangedCallback(callback: OnListChangedCallback<out ObservableList<T>>) =
            callbacks.remove(callback)

    fun removeItem(index: Int) = super.removeAt(index).also {
        notifyItemsRemoved(index, 1)
    }

    /**
     * Routes through removeItem so that one removal notification is sent.
     */
    override fun removeAt(index: Int) = removeItem(index)

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
        notifyItemsRemoved(fromIndex, toIndex - fromIndex)
    }

    override fun set(index: Int, element: T): T {
        return super.set(index, element).also {
            callbacks.notifyChanged(this, index, 1)
        }
    }

    fun replaceAllItems(elements: Collection<T>) {
        // The super calls send no separate remove or insert events; only the single changed event
        // below is sent.
        super.clear()
        super.addAll(elements)
        callbacks.notifyChanged(this)
    }

    override fun remove(element: T): Boolean {
        val index = indexOf(element)
        val removed = index >= 0
        if (removed) {
            removeAt(index)
        }
        return removed
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        notifyItemsInserted(index, 1)
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val result = super.addAll(index, elements)
        if (result) {
            notifyItemsInserted(index, elements.size)
        }
        return result
    }

}
