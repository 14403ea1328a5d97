package app.ui.list

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ItemPagerAdapter<T>(
    private var viewFactory: (T, Int) -> View
) : PagerAdapter() {

    private var items: List<T> = ArrayList()

    /**
     * Stores the given list as is, without copying, then notifies the pager.
     */
    fun setItems(value: List<T>) {
        items = value
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getCount() = items.count()

    /**
     * Every page reports POSITION_NONE, so the pager rebuilds it from the current items, or removes
     * it when the list is empty.
     */
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return viewFactory(items[position], position)
                .apply { container.addView(this) }
    }

    /**
     * The page key is the view returned by instantiateItem, so a page matches only its own view.
     */
    override fun isViewFromObject(view: View, item: Any) = view == item
}
