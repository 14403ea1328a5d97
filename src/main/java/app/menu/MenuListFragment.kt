/*
 * Hosts the menu tab in one frame: the category menus first, with a detail pager added over them
 * on request. Categories are fetched when the view is created and again on refreshMenuState.
 */
package app.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.FrameBinding
import app.network.ui.BaseFragment
import org.kodein.di.generic.instance

/** The menu tab: the category menus, and over them the detail of the menu tapped. */
class MenuListFragment : BaseFragment(), MenuHost {

  private val viewModel: MenuViewModel by instance()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
      DataBindingUtil.inflate<FrameBinding>(inflater, R.layout.menu_fragment, container, false).root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // commitNow attaches the category fragment before the fetch below starts.
    childFragmentManager.beginTransaction().replace(R.id.menu_frame, MenuFragment.newInstance(this)).commitNow()
    viewModel.fetchCategories()
  }

  override fun showMenuDetail() {
    // Hiding rather than replacing keeps the category fragment alive, and the back stack entry
    // lets Back undo this.
    childFragmentManager.beginTransaction().hide(childFragmentManager.findFragmentById(R.id.menu_frame)!!)
        .add(R.id.menu_frame, MenuPagerFragment()).addToBackStack(null).commit()
  }

  /**
   * Returns true when a back stack entry, such as a detail page, was popped, and false when none
   * was left.
   */
  override fun interceptBackPress() = childFragmentManager.popBackStackImmediate()

  fun refreshMenuState() {
    viewModel.fetchCategories()
  }
}
