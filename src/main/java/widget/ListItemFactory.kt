package widget

import android.view.View
import model.ListItem

/**
 * Builds the views that show list items.
 */
interface ListItemFactory {
    interface ViewFactory {
        fun createView(item: ListItem): View?
        fun createDropDownView(item: ListItem): View?
    }
}
