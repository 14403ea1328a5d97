/*
 * Forwards each change reported by an observed list to the RecyclerView adapter held here.
 * Inserts, removals and range changes map to the matching per-range notify calls, and plain
 * changes map to a full refresh.
 */
package app.binding

import androidx.databinding.ObservableList
import androidx.databinding.ObservableList.OnListChangedCallback
import androidx.recyclerview.widget.RecyclerView.Adapter

/**
 * List change callback to keep the adapter in sync with the underlying list.
 */
internal class AdapterListCallback : OnListChangedCallback<ObservableList<*>>() {

    /**
     * Null until setAdapter is called. Every callback dereferences it with !!, so a change
     * notification that arrives while it is null throws NullPointerException.
     */
    private var adapter: Adapter<*>? = null

    override fun onChanged(sender: ObservableList<*>) = adapter!!.notifyDataSetChanged()

    override fun onItemRangeChanged(sender: ObservableList<*>, positionStart: Int, itemCount: Int) =
            adapter!!.notifyItemRangeChanged(positionStart, itemCount)

    override fun onItemRangeInserted(sender: ObservableList<*>, positionStart: Int, itemCount: Int) =
            adapter!!.notifyItemRangeInserted(positionStart, itemCount)

    /**
     * Moves are reported as a full data-set change rather than as item moves, so the adapter
     * rebinds every visible row.
     */
    override fun onItemRangeMoved(sender: ObservableList<*>, fromPosition: Int, toPosition: Int, itemCount: Int) =
            adapter!!.notifyDataSetChanged()

    override fun onItemRangeRemoved(sender: ObservableList<*>, positionStart: Int, itemCount: Int) =
            adapter!!.notifyItemRangeRemoved(positionStart, itemCount)

    fun setAdapter(adapter: Adapter<*>?) {
        this.adapter = adapter
    }

}
