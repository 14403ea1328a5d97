/*
 * Collapses every kind of list change notification into one call of the supplied function with the
 * list. Positions and counts are dropped, so a listener that only needs the current contents can
 * be a single lambda.
 */
package app.binding

import androidx.databinding.ObservableList
import androidx.databinding.ObservableList.OnListChangedCallback

/**
 * A simple [ObservableList] callback which delegates all notifications to the same callback function.
 */
internal class FunctionalListCallback<T>(private val callback: (List<T>) -> Unit) :
        OnListChangedCallback<ObservableList<T>>() {

    /**
     * Each override passes the sender instance itself, so the function sees the list as it stands
     * after the change.
     */
    override fun onChanged(sender: ObservableList<T>) = callback(sender)

    override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = callback(sender)

    override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = callback(sender)

    override fun onItemRangeMoved(sender: ObservableList<T>,
                                  fromPosition: Int,
                                  toPosition: Int,
                                  itemCount: Int) = callback(sender)

    override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = callback(sender)

}
