/*
 * Builds menu detail pages for a ViewPager that can be swiped endlessly both ways. Each time a
 * page is built, the view model's selection is stepped to match the pager's current item. Each
 * page then shows the next, previous or selected menu, chosen by its offset from that item.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.R
import app.databinding.ItemSizeBinding
import app.databinding.MenuDetailBinding
import app.databinding.MenuPriceItemBinding
import jp.co.sydato.crm.adk.ui.web.WebViewActivity

/** Menu detail pages: the selected menu, with the menus before and after it to either side. */
class MenuPagerAdapter(private val fragment: MenuPagerFragment) : PagerAdapter() {

  /**
   * Starts mid-range so there is room to swipe either way, and tracks the page that the selection
   * matches.
   */
  private var current = Int.MAX_VALUE / 2

  override fun getCount() = Int.MAX_VALUE

  override fun isViewFromObject(view: View, obj: Any) = view == obj

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val viewModel = fragment.viewModel
    // The selection follows the pages swiped
    val page = (container as ViewPager).currentItem
    // Example: if current is 1000 and currentItem is 1002, selectNextMenu runs twice and current
    // becomes 1002.
    while (current < page) { viewModel.selectNextMenu(); current++ }
    while (current > page) { viewModel.selectPreviousMenu(); current-- }
    // Only offsets of 1 and -1 use the neighbours; any other offset, including 0, shows the
    // selected menu.
    val menu = when (position - current) {
      1 -> viewModel.nextMenu
      -1 -> viewModel.previousMenu
      else -> viewModel.getMenuAt(viewModel.selectedCategoryId, viewModel.selectedMenuIndex)!!
    }
    val inflater = LayoutInflater.from(container.context)
    val binding = DataBindingUtil.inflate<MenuDetailBinding>(inflater, R.layout.menu_detail_pager, container, false)
    binding.setMenu(menu)
    binding.setVisibilityRule { it.isNullOrEmpty() }
    binding.bannerView.menu = menu
    val rows = binding.root.findViewById<ViewGroup>(R.id.detail_rows)
    menu.sizeInfo.forEach {
      DataBindingUtil.inflate<ItemSizeBinding>(inflater, R.layout.layout_menu_detail_size_item, rows, true).setSizeInfo(it)
    }
    (menu.formattedText.orEmpty() + menu.takeoutPriceList.orEmpty()).forEach { row ->
      DataBindingUtil.inflate<MenuPriceItemBinding>(inflater, R.layout.menu_price_item, rows, true).run {
        // Each row's first four entries fill title, subtitle, caption and label, and a missing
        // entry gives null.
        setTitle(row.getOrNull(0))
        setSubtitle(row.getOrNull(1))
        setCaption(row.getOrNull(2))
        setLabel(row.getOrNull(3))
      }
    }
    binding.externalButtonOne.link(menu.externalUrl1, menu.externalUrlTitle1)
    binding.externalButtonTwo.link(menu.externalUrl2, menu.externalUrlTitle2)
    container.addView(binding.root)
    return binding.root
  }

  private fun View.link(url: String, title: String) {
    // An empty url hides the button, but the click listener is set either way.
    visibility = if (url.isEmpty()) View.GONE else View.VISIBLE
    setOnClickListener { WebViewActivity.launch(context, url, title) }
  }
}
