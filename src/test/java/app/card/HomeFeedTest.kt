/*
 * Test that launches the app past the guide and checks the home list's rows: a two-item list, a
 * blank row, a notice and the feeds. It then scrolls to load more feeds. Finally it checks where
 * the floating ad, a feed and a banner each lead.
 */
package app.card

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.web.FloatingAdDialog
import com.drakeet.multitype.MultiTypeAdapter
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.Feed
import jp.co.sydato.crm.adk.data.service.NoticeAd
import jp.co.sydato.crm.adk.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import start.AppDriver
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
class HomeFeedTest {
    private val driver = AppDriver()
    private fun screen() = driver.top?.javaClass?.simpleName

    @Test
    fun feedByPageWithBannersNoticesFloatingAdAndTheirActions() {
        driver.launchPastGuide()
        driver.step("click:Settings")
        val main = driver.top as MainActivity
        val list = main.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name)!!.view as RecyclerView
        val items = (list.adapter as MultiTypeAdapter).items
        fun feeds() = items.filterIsInstance<Feed>().map { it.id }
        // Position 0 holds a list of two items, shown by the pager found at the same position
        // later; position 1 is an empty string.
        assertEquals(2, (items[0] as List<*>).size)
        assertEquals("", items[1])
        assertEquals("Opening hours", (items[2] as NoticeAd).title)
        // Feeds are listed by id in descending order, and only three are present before scrolling.
        assertEquals(listOf(5, 4, 3), feeds())
        assertTrue("Opening hours" in driver.texts())

        // Scrolling to the last row brings in the next page, which appends feeds 2 and 1.
        list.smoothScrollToPosition(items.size - 1)
        driver.settle()
        assertEquals(listOf(5, 4, 3, 2, 1), feeds())

        // the floating ad's link opens in the web view
        val ad = ShadowDialog.getShownDialogs().filterIsInstance<FloatingAdDialog>().single()
        assertTrue(ad.isShowing)
        ad.findViewById<android.view.View>(R.id.imageVideoView).performClick()
        driver.settle()
        assertEquals("WebViewActivity", screen())
        driver.step("back")

        // a feed with action 302 opens its news page
        list.findViewHolderForAdapterPosition(items.indexOfFirst { it is Feed && it.id == 3 })!!.itemView.performClick()
        driver.settle()
        assertEquals("NewsActivity", screen())
        assertTrue("App update" in driver.texts())
        driver.step("back")

        // a tap on the first banner (action 401) opens the menu tab
        list.scrollToPosition(0)
        driver.settle()
        val pager = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewPager>(R.id.viewPager)
        pager.setCurrentItem(1, false)
        // A down and an up at the same point, 100 ms apart, form a tap rather than a swipe.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10f, 10f, 0))
        driver.settle()
        // The tap's effect is checked through the bottom navigation's selected item.
        assertEquals(R.id.tab_menu, main.binding.mainContent.bottomNavigation.selectedItemId)
    }
}
