/*
 * Serves a fixed list of guide fragments to a ViewPager, handing back the list's own instances by
 * position.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.network.ui.BaseFragment

class GuidePagerAdapter(fm: FragmentManager, private val guidePages: ArrayList<BaseFragment>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return guidePages[position]
    }

    override fun getCount(): Int {
        return guidePages.size
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so pages
     * are rebuilt.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * IDs come from each fragment's hash code, so the ID follows the instance rather than its
     * position.
     */
    override fun getItemId(position: Int): Long {
        return guidePages[position].hashCode().toLong()
    }

    fun getGuidePage(position: Int): BaseFragment {
        return guidePages[position]
    }
}
