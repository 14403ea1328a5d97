package app.binding

import androidx.databinding.ObservableList

/**
 * Replaces the items of this observable list.
 * The list will contain all the given items after calling this method.
 * @param items the items to replace the contents of the list with
 */
fun <T> ObservableList<T>.replaceAll(items: Collection<T>) {
    // Two separate updates, so observers may briefly see an empty list.
    clear()
    addAll(items)
}
