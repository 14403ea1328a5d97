/*
 * Drives a horizontal strip of category tabs kept in step with a ViewPager of menu pages, reading
 * item count, titles and categories from the pager's CategoryMenusPagerAdapter. A tab tap or a
 * page change that began with a user drag goes through selectPosition, which scrolls the strip,
 * moves the single true entry in selectedFlags, rebinds and reports the page and category to the
 * listener. Selection state is built only after the pager adapter signals ready, through
 * initSelection. Item positions can exceed the category count and are wrapped modulo it.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.R
import app.databinding.CategoryItemBinding
import jp.co.sydato.crm.adk.data.service.Category
import jp.co.sydato.crm.adk.widget.ScrollCenterRecyclerView

class CategoryTabAdapter(
    private val viewModel: MenuViewModel,
    private val viewPager: ViewPager,
    val recyclerView: ScrollCenterRecyclerView,
    private val layoutId: Int = R.layout.menu_category_item
) :
    RecyclerView.Adapter<CategoryTabViewHolder>() {

  /**
   * Cast from the ViewPager's adapter in init, so a ViewPager holding any other adapter type makes
   * construction throw.
   */
  private val pagerAdapter: CategoryMenusPagerAdapter
  /**
   * One flag per category, true only at selectedIndex; it stays empty until initSelection runs,
   * and onBindViewHolder skips rows while it is empty.
   */
  private var selectedFlags: MutableList<Boolean> = ArrayList()
  /**
   * Item position from the previous selectPosition call, so selecting the same position again
   * scrolls but neither rebinds nor notifies the listener.
   */
  private var lastPosition: Int? = null
  private var selectedIndex: Int = 0
  private var selectedCategory: Category? = null
  private val menuCount: Int
    get() = pagerAdapter.categoryCount

  // Shifts a category index into the middle of the repeating item range
  fun centerOffset(position: Int): Int {
    // With 300 items and 3 categories, index 1 becomes 1 + 150 = 151, and 151 % 3 maps back to
    // category 1.
    return position + itemCount / 2
  }

  private var onCategoryChangeListener: ((pagePosition: Int, categoryPosition: Int, category: Category) -> Unit)? =
      null

  fun setOnCategoryChangeListener(
      listener: ((pagePosition: Int, categoryPosition: Int, category: Category) -> Unit)?) {
    onCategoryChangeListener = listener
  }

  fun selectPosition(position: Int) {
    if (menuCount != 0) {
      // Item position 151 with 3 categories gives category index 1.
      val categoryPosition = position % menuCount
      val category = pagerAdapter.getCategoryAt(position)
      recyclerView.scrollToCenter(position)
      updateSelection(categoryPosition, category)

      // Only a real change of item position rebinds every row and fires the listener with both the
      // item position and the category index.
      if (lastPosition != position) {
        notifyDataSetChanged()
        onCategoryChangeListener?.invoke(position, categoryPosition,
            pagerAdapter.getCategoryAt(position))
      }
    }
    // Recorded even when there are no categories yet.
    lastPosition = position
  }

  private fun updateSelection(position: Int, category: Category) {

    // An out-of-range index or an empty flag list leaves the selection unchanged.
    if (selectedFlags.isNotEmpty() && position >= 0 && position < selectedFlags.size) {
      val size = selectedFlags.size

      if ((selectedIndex >= 0) && (selectedIndex < size)) {
        selectedFlags[selectedIndex] = false
      }
      selectedFlags[position] = true
      selectedIndex = position
      selectedCategory = category
    }
  }

  private fun selectInitial() {
    selectPosition(centerOffset(selectedIndex))
  }

  init {
    pagerAdapter = viewPager.adapter as CategoryMenusPagerAdapter
    // Only pages reached by a user drag select a tab, so setCurrentItem called from the category
    // listener does not loop back into selectPosition.
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      private var dragging = false
      override fun onPageScrolled(pagePosition: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      override fun onPageScrollStateChanged(state: Int) {
        if (ViewPager.SCROLL_STATE_DRAGGING == state) {
          dragging = true
          // Stops any tab fling so it does not keep moving while the pager is dragged.
          recyclerView.stopScroll()
        }
      }

      override fun onPageSelected(position: Int) {
        if (dragging) {
          selectPosition(position)
          dragging = false
        }
      }
    })

    pagerAdapter.setOnReadyCallback {
      // Waits for the pager adapter, since menuCount is zero before its categories arrive.
      initSelection()
    }

  }

  private fun initSelection() {
    if (menuCount == 0) {
      return
    }
    // With a stored category id the flags follow its index, but the strip is neither scrolled nor
    // is the listener called.
    if (viewModel.selectedCategoryId > 0) {
      selectedIndex = viewModel.indexOfCategory(viewModel.selectedCategoryId)
      selectedFlags = MutableList(menuCount) { it == selectedIndex }
      notifyDataSetChanged()
      return
    }
    selectedIndex = 0
    selectedFlags = MutableList(menuCount) {
      it == selectedIndex
    }

    notifyDataSetChanged()
    // Posted so the strip has finished layout before it scrolls to the centred position.
    recyclerView.post {
      selectInitial()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryTabViewHolder {
    val binding = DataBindingUtil.inflate<CategoryItemBinding>(
        LayoutInflater.from(parent.context),
        layoutId,
        parent,
        false
    )
    return CategoryTabViewHolder(binding)
  }


  override fun getItemCount(): Int {
    // One tab row per pager page, so a tab position is also the page position passed on to the
    // listener.
    return pagerAdapter.count
  }

  override fun onBindViewHolder(holder: CategoryTabViewHolder, position: Int) {
    if (selectedFlags.size == 0) {
      return
    }
    holder.binding.run {
      nameText.setText(pagerAdapter.getPageTitle(position))
      // Repeated rows share one flag per category through the modulo.
      root.isSelected = selectedFlags[position % menuCount]
      category = pagerAdapter.getCategoryAt(position)
      // The captured position is an item position, so a tap follows the same path as a dragged
      // page change.
      root.setOnClickListener { onItemClick(this@CategoryTabAdapter, position, it) }
    }
  }

  companion object {
    private fun onItemClick(adapter: CategoryTabAdapter, position: Int, view: View) {
      adapter.selectPosition(position)
    }
  }
}
