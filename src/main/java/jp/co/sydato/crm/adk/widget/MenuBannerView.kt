/*
 * Shows a menu's images in a looping, auto-advancing ViewPager with a dot indicator. Setting menu
 * builds the page list, padding it with a copy at each end when there are additional images. The
 * page listener maps pager positions to indicator dots. Once scrolling settles, it jumps silently
 * from a copy to the matching real page. Auto-scroll starts only when startAutoScroll is called:
 * an Rx interval advances the page every few seconds. A touch cancels it, releasing restarts it,
 * and a page holding a player is not advanced past. Pages are ImageVideoViews tagged with their
 * pager position, which lets videos be found and released.
 */
package jp.co.sydato.crm.adk.widget

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.Menu
import app.ui.list.ItemPagerAdapter
import rx.extensions.subscribeOnObserveMain
import java.util.concurrent.TimeUnit

class MenuBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val AUTO_SCROLL_DELAY = 3L
    }

    private var lastPosition = 0
    private var currentPosition = 0
    private var indicatorIndex = 0
    private var autoScrollSubscription: Disposable? = null
    private var autoScroll = true
    private var imageUrls: List<String> = ArrayList()
    private val viewPager: ViewPager
    private val indicator: ImageIndicatorLayout
    var adapter: ItemPagerAdapter<String>
    var menu: Menu? = null
        set(value) {
            // Clearing leaves imageUrls and autoScroll as they were.
            if (value == null) {
                field = value
                adapter.setItems(mutableListOf())
                indicator.pointAmount = 0
            } else {
                val images = mutableListOf<String>()
                images.add(value.imageUrl)
                // Counts real images only. For a main image plus two extras [m, x, y], padding
                // gives [y, m, x, y, m]: five pages and three dots.
                var imageCount = 1
                value.additionalImageUrls?.let {
                    images.addAll(it)
                    imageCount = it.size + 1
                    // Wrap-around copies at both ends let the pager loop endlessly.
                    val first = images.first()
                    images.add(0, images.last())
                    images.add(first)
                }
                field = value
                setImageUrls(images)
                indicator.pointAmount = imageCount
                // One real image also holds when the extra list is empty. The list is then [m, m,
                // m], and auto-scroll and manual swiping both turn off.
                if (imageCount <= 1) {
                    indicator.visibility = View.GONE
                    autoScroll = false
                } else {
                    indicator.visibility = View.VISIBLE
                    autoScroll = true
                }
            }
        }

    init {
        val view = View.inflate(context, R.layout.menu_banner_view, this)
        viewPager = view.findViewById(R.id.pager)
        indicator = view.findViewById(R.id.indicator)
        adapter = ItemPagerAdapter(::initPagerItem)
        setupPager()
    }

    private fun initPagerItem(url: String, position: Int): View {
        val view = ImageVideoView(context)
        view.loadThumbnail(url)
        view.tag = position
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPager() {
        var downX = 0f
        viewPager.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    cancelAutoScroll()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    startAutoScroll()
                }
            }
            // Returning true consumes the touch, so a banner without auto-scroll cannot be swiped
            // by hand.
            !autoScroll
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // With five pages and three dots, position 0 maps to dot 2, position 4 to dot 0,
                // and positions 1 to 3 to dots 0 to 2.
                indicatorIndex = if (position == 0) {
                    indicator.pointAmount - 1
                } else if (position == imageUrls.size - 1) {
                    0
                } else {
                    position - 1
                }
                indicator.setSelected(indicatorIndex)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Waiting for idle lets the animation onto a copy finish. The jump then lands
                    // on the real page without animation: 0 goes to size - 2, and the last copy
                    // goes to 1.
                    if (currentPosition == 0) {
                        viewPager.setCurrentItem(imageUrls.size - 2, false)
                    } else if (currentPosition == imageUrls.size - 1) {
                        viewPager.setCurrentItem(1, false)
                    }

                    // Resets and removes the player on the page just left.
                    if (currentPosition != lastPosition) {
                        releaseVideoAt(lastPosition)
                    }
                    lastPosition = currentPosition
                }
            }
        })
        viewPager.adapter = adapter
    }

    private fun advancePage() {
        if (!autoScroll || imageUrls.size <= 1) return

        // Found by the position tag set in initPagerItem.
        val currentVideoView = viewPager.findViewWithTag<ImageVideoView?>(viewPager.currentItem)
        if (currentVideoView?.hasAttachedPlayer() == true) return

        currentPosition++
        if (currentPosition == imageUrls.size) {
            currentPosition = 0
        }
        // Smooth scrolling here lets the idle handler above unwind a move onto a copy.
        viewPager.setCurrentItem(currentPosition)
    }

    private fun setImageUrls(urls: List<String>) {
        // An empty list keeps the previous pages.
        if (urls.isEmpty()) return
        imageUrls = urls
        adapter.setItems(urls)
        // Page 1 is the first real image when the list is padded.
        viewPager.setCurrentItem(1)
        currentPosition = 1
        lastPosition = currentPosition
    }

    private fun cancelAutoScroll() {
        if (!autoScroll) {
            return
        }
        autoScrollSubscription?.dispose()
        autoScrollSubscription = null
    }

    override fun onDetachedFromWindow() {
        // Only the page currently shown is released here.
        val currentVideo = viewPager.currentItem
        val v = viewPager.findViewWithTag<ImageVideoView?>(currentVideo)
        v?.releasePlayer()
        autoScrollSubscription?.dispose()
        autoScrollSubscription = null
        super.onDetachedFromWindow()
    }

    fun releaseVideoAt(position: Int) {
        val v = viewPager.findViewWithTag<ImageVideoView?>(position)
        v?.releasePlayer()
    }

    fun startAutoScroll() {
        if (!autoScroll) {
            return
        }
        // Cancelling first keeps a single interval running.
        cancelAutoScroll()
        // The first tick comes one delay after start, then one every delay.
        val interval = Observable.interval(AUTO_SCROLL_DELAY, AUTO_SCROLL_DELAY, TimeUnit.SECONDS)
        autoScrollSubscription = interval.subscribeOnObserveMain().subscribe { advancePage() }
    }
}
