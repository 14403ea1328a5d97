/*
 * Serves a fixed list of fragments to a view pager, with one page per entry in list order.
 */
package app.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PagesAdapter(
        fm: FragmentManager,
        private val pages: List<Fragment>
) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int = pages.size

    override fun getItem(tabNumber: Int) = pages[tabNumber]
}
