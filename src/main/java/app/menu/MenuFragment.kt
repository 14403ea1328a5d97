/*
 * Hosts the menu screen: a ViewPager of per-category menu pages plus a horizontal category strip,
 * both sharing one MenuViewModel obtained through Kodein. The pager adapter must be set before
 * CategoryTabAdapter is built, because the tab adapter reads it from the ViewPager. When the tab
 * adapter reports a category change, the fragment moves the pager, stores the category id in the
 * view model and fetches that category's menus. A menu tap records the menu index in the view
 * model and asks the MenuHost given to newInstance to show the detail.
 */
package app.menu

import com.bumptech.glide.Glide
import org.kodein.di.generic.instance
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.databinding.MenuItemBinding
import app.databinding.RecyclerPagerBinding
import app.network.ui.BaseFragment
import jp.co.sydato.crm.adk.data.service.Category
import jp.co.sydato.crm.adk.data.service.Menu

class MenuFragment : BaseFragment() {

  lateinit var binding: RecyclerPagerBinding
  /**
   * Set only by newInstance; while it is null, menu taps still store the index but show no detail.
   */
  private var listener: MenuHost? = null
  private val menusViewModel: MenuViewModel by instance()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.category_menus_fragment, container, false)
    return binding.root
  }

  override fun onHiddenChanged(hidden: Boolean) {
    if (!hidden) {
      analytics.trackScreenView("501")
      // On being shown again, the tab for the stored category is re-selected in the middle of the
      // repeating range.
      val categoryIndex = menusViewModel.indexOfCategory(menusViewModel.selectedCategoryId)
      val data: CategoryTabAdapter = binding.tabCategory.adapter as CategoryTabAdapter
      data.selectPosition(data.centerOffset(categoryIndex))
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    analytics.trackScreenView("501")

    binding.setPagerListener(menusViewModel)

    // menu list
    binding.vpMenus.apply {
      // Must run before CategoryTabAdapter is created below, which casts this adapter from
      // vpMenus.
      adapter = CategoryMenusPagerAdapter(menusViewModel, this@MenuFragment, binding.vpMenus)
    }

    // category list
    binding.tabCategory.run {
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      val categoryAdapter = CategoryTabAdapter(menusViewModel, binding.vpMenus,
          binding.tabCategory)
      categoryAdapter.setOnCategoryChangeListener { pagePosition, categoryPosition, category ->
        analytics.logEvent("category_change",
            Pair("category_id", menusViewModel.selectedCategoryId))
        binding.vpMenus.setCurrentItem(pagePosition)
        if (menusViewModel.categories.isNotEmpty()) {
          val categoryId = category.id
          menusViewModel.selectedCategoryId = categoryId
          menusViewModel.fetchMenus(categoryId)
        }
      }
      adapter = categoryAdapter
    }
  }

  fun bindMenuItem(dataBinding: ViewDataBinding, item: Any, position: Int) {
    // Both casts throw if called with another binding or item type.
    dataBinding as MenuItemBinding
    item as Menu
    Glide.with(dataBinding.imageView)
        .load(item.imageUrl)
        .placeholder(R.drawable.placeholder_menu)
        .error(R.drawable.placeholder_menu)
        .into(dataBinding.imageView)
    // The position indexes the selected category's menus and is resolved back to a Menu in
    // onMenuClick.
    dataBinding.root.setOnClickListener { onMenuClick(this, position, it) }
  }

  fun updateMenuList() {
    // track view item list
    val categories: List<Category> = menusViewModel.categories
    val categoryId: Int = menusViewModel.selectedCategoryId
    val category: Category? = categories.firstOrNull { it.id == categoryId }
    // Empty name when no loaded category has the selected id.
    val categoryName = category?.name ?: ""

    // Logs each menu of the selected category; nothing is logged if its menus are not loaded.
    menusViewModel.menusByCategory[menusViewModel.selectedCategoryId]
        ?.forEach { menu ->
          analytics.trackViewItemList(menu.id, categoryName, menu.name)
        }
  }

  private fun notifySelection(position: Int) {
    menusViewModel.selectedMenuIndex = position
    if (listener != null) {
      listener!!.showMenuDetail()
    }
  }

  companion object {

    fun newInstance(parent: MenuHost): MenuFragment {
      val fragment = MenuFragment()
      fragment.listener = parent
      return fragment
    }

    private fun onMenuClick(
        fragment: MenuFragment,
        position: Int,
        view: View
    ) {
      // A null menu is logged with menu id -1 but still stores the index and opens the detail.
      val menu = fragment.menusViewModel.getMenuAt(fragment.menusViewModel.selectedCategoryId,
          position)
      fragment.analytics.logEvent("menus_select_menu",
          Pair("category_id", fragment.menusViewModel.selectedCategoryId),
          Pair("menu_id", menu?.id ?: -1))
      fragment.notifySelection(position)
    }
  }
}
