/*
 * Shows menu detail pages in a pager backed by MenuPagerAdapter, with MenuViewModel supplied
 * through Kodein and a screen-view event sent each time the view is created.
 */
package app.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.PagerBinding
import app.network.ui.BaseFragment
import org.kodein.di.generic.instance

class MenuPagerFragment : BaseFragment() {

  private lateinit var binding: PagerBinding
  val viewModel: MenuViewModel by instance()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.menu_detail_fragment, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    analytics.trackScreenView("502")
    binding.pager.apply {
      // The adapter must be set first, since currentItem is clamped to the adapter's page count.
      adapter = MenuPagerAdapter(this@MenuPagerFragment)
      // start in the middle so the pages can be swiped both ways
      currentItem = Int.MAX_VALUE / 2
    }
  }
}
