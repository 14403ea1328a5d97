/*
 * Shows the view model's categories as ViewPager pages, each an inflated grid bound to the
 * adapter, the view model and a category id, with many positions per category. As a view model
 * listener it forwards menu updates to the fragment, and on category updates it rebuilds all pages
 * and then runs the ready callback. On each page change it finds the page by its position tag.
 * When that page shows the selected category, it hooks a map callback that scrolls the page's grid
 * to the selected menu once that category's menus change.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableMap
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.R
import app.databinding.RecyclerListBinding
import jp.co.sydato.crm.adk.data.service.Category
import jp.co.sydato.crm.adk.data.service.Menu

class CategoryMenusPagerAdapter(
    viewModel: MenuViewModel,
    fragment: MenuFragment,
    viewPager: ViewPager
) : PagerAdapter(), MenuViewModel.MenuChangeListener {

    private val viewModel = viewModel
    private val fragment = fragment
    private val viewPager = viewPager

    val categoryCount: Int get() = viewModel.categories.size

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create all
     * pages, so they bind to the new category list.
     */
    override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE

    inner class MenuPageChangeCallback : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageSelected(position: Int) {
            // Pages are found by the position tag set in instantiateItem, and both lookups give
            // null if that page has not been created yet.
            val pager = viewPager.findViewWithTag<View>(position)
            val recyclerView = pager?.findViewById<RecyclerView>(R.id.grid_list_view)
            // Detaches the map callback and drops the earlier scroll action, so a page the user
            // has left no longer scrolls when menus change.
            if (menusObserver.index != -1) {
                itemUpdateCallback = null
                viewModel.menusByCategory.removeOnMapChangedCallback(menusObserver)
            }
            // Maps the looping position back to a category index: with 3 categories, position
            // 15004 gives 15004 % 3 = 1.
            if (position % categoryCount == viewModel.indexOfCategory(viewModel.selectedCategoryId)) {
                // Scroll the visible page to the selected menu once its menus arrive
                itemUpdateCallback = f@{ _, categoryId ->
                    if (categoryId != viewModel.selectedCategoryId) return@f
                    if (recyclerView != null) {
                        (recyclerView.layoutManager as GridLayoutManager)
                            .scrollToPositionWithOffset(viewModel.selectedMenuIndex, 0)
                    }
                }
                // The stored position only marks that the callback has been registered; nothing
                // else reads it.
                menusObserver.index = position
                viewModel.menusByCategory.addOnMapChangedCallback(menusObserver)
            }
        }
    }

    /**
     * Forwards map changes to whichever scroll action is installed, so a page change only swaps
     * itemUpdateCallback.
     */
    private val menusObserver = object : ObservableMap.OnMapChangedCallback<
        ObservableMap<Int, List<Menu>>,
        Int,
        List<Menu>
    >() {
        var index = -1
        override fun onMapChanged(
            map: ObservableMap<Int, List<Menu>>,
            key: Int?
        ) {
            // ObservableArrayMap reports a whole-map clear with a null key, and such changes are
            // ignored.
            if (key != null)
                itemUpdateCallback?.invoke(map, key)

        }
    }

    init {
        viewModel.addObserver(this)
        viewPager.addOnPageChangeListener(MenuPageChangeCallback())
    }

    fun setOnReadyCallback(cb: () -> Unit) { onReadyCallback = cb }

    private var onReadyCallback: (()->Unit)? = null
    private var itemUpdateCallback: ((ObservableMap<Int, List<Menu>>, Int) -> Unit)? = null

    override fun onUpdate(dt: MenuViewModel.UpdateType) {
        when (dt) {
            MenuViewModel.UpdateType.MENU -> fragment.updateMenuList()
            MenuViewModel.UpdateType.CATEGORY -> {
                notifyDataSetChanged()
                // Runs after the pages are invalidated, also when category loading failed and the
                // list is empty.
                onReadyCallback?.invoke()
            }
        }
    }

    /**
     * With zero categories this returns null before getCategoryAt is reached, whose modulo by zero
     * would throw.
     */
    override fun getPageTitle(position: Int): CharSequence? = if (categoryCount == 0) {
        null
    } else {
        getCategoryAt(position).name
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DataBindingUtil.inflate<RecyclerListBinding>(
            LayoutInflater.from(container.context),
            R.layout.pager_menus,
            container,
            false
        )
        binding.itemState = this
        binding.listState = viewModel
        // pageIndex receives the category id, not the pager position.
        binding.pageIndex = getCategoryAt(position).id
        binding.root.tag = position
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = obj == view

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // Many pages per category so the pager can be swiped as if it loops
    override fun getCount() = categoryCount * 10000

    fun getCategoryAt(position: Int): Category = viewModel.categories[position % categoryCount]

    companion object {
    }

    fun bindItem(dataBinding: ViewDataBinding, item: Any, position: Int) {
        fragment.bindMenuItem(dataBinding, item, position)
    }
}
