/*
 * Presents a four-page usage guide in a ViewPager with tab indicators. A page listener hides the
 * title on the final page. onNextClick advances one page per tap and logs an analytics event for
 * each tap.
 */
package jp.co.sydato.crm.adk.ui.settings

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.network.ui.UpNavigationActivity
import app.databinding.HelpActivityBinding
import jp.co.sydato.crm.adk.R
import app.onboarding.GuidePageSecondFragment
import app.onboarding.PushAgreeFragment
import app.onboarding.SimpleGuideFragment
import app.binding.bindContentView
import app.settings.PagesAdapter
import app.settings.PlainFragment

class HelpActivity : UpNavigationActivity() {

    private lateinit var binding: HelpActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = bindContentView(R.layout.help_activity)

        val pages = listOf(
            PlainFragment(),
            PushAgreeFragment(),
            SimpleGuideFragment(),
            GuidePageSecondFragment()
        )

        val adapter = PagesAdapter(supportFragmentManager, pages)
        binding.pager.adapter = adapter

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                val titleText = binding.titleText
                val pageCount = adapter.count
                // With four pages the title is hidden only at position 3. onPageSelected is not
                // called for the initial page, so page 0 keeps the layout's visibility.
                titleText.visibility = if (position == pageCount - 1) View.GONE else View.VISIBLE
            }
        })

        binding.tabLayout.setupWithViewPager(binding.pager)
        // setupWithViewPager registers a listener that switches pages when a tab is tapped.
        // Clearing it leaves the tabs following swipes but no longer driving the pager.
        binding.tabLayout.clearOnTabSelectedListeners()
    }

    fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.logEvent("how_to_use_next")
        val currentPosition = binding.pager.currentItem
        val itemCount = (binding.pager.adapter as PagesAdapter).count
        val nextPosition = currentPosition + 1
        // From the last page (position 3 of 4) the next index is 4, which is out of range, so the
        // tap is logged but the page stays.
        if (nextPosition >= itemCount) return

        binding.pager.currentItem = nextPosition
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenView("904")
    }
}
