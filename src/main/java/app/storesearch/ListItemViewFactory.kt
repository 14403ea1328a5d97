/*
 * Builds one row view per list item by inflating the office layout and setting its name text to
 * the item label; no drop-down views are produced.
 */
package app.storesearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.R
import model.ListItem
import widget.ListItemFactory

class ListItemViewFactory(private val context: Context) : ListItemFactory.ViewFactory {
    private val inflater = LayoutInflater.from(context)
    override fun createView(item: ListItem): View? {
        // A new view is inflated on every call and nothing is recycled.
        val view = inflater.inflate(R.layout.list_item_office, null)
        (view.findViewById(R.id.office_name) as TextView).text = item.label
        return view
    }

    override fun createDropDownView(item: ListItem): View? {
        return null
    }
}
