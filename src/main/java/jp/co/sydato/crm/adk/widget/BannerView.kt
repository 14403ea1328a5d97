/*
 * Looping ad carousel built on a ViewPager, with a dot indicator, timed auto-advance, tap
 * detection and optional inline video per page. Setting topAds pads the list with a copy of its
 * last item in front and its first item at the end. The adapter, topAds and imageUrls then all
 * index the same padded list, while the indicator counts only real ads. When the pager settles on
 * a copy it jumps silently to the matching real page, and pages carry their position as a tag so
 * their video players can be found and released.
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
import java.util.concurrent.TimeUnit
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.TopAd
import kotlin.math.abs
import app.ui.list.ItemPagerAdapter
import rx.extensions.subscribeOnObserveMain
import app.web.VideoPlayerView

class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Last page the pager settled on, in padded indices; a video on it is released once the pager
     * settles somewhere else.
     */
    private var lastPosition = 0//上一次的位置
    private var currentPosition = 0//当前位置
    private var indicatorPosition = 0//指示器的位置
    private var autoPlayDisposable: Disposable? = null
    var playerView: VideoPlayerView? = null
    var topAds: List<TopAd>? = null
        set(value) {
            if (value.isNullOrEmpty()) {
                field = value
                adapter.setItems(mutableListOf())
                indicatorLayout.pointAmount = 0
            } else {
                // For ads A, B, C the padded list is C, A, B, C, A: five pages and three dots,
                // starting at page 1.
                val list = ArrayList<TopAd>().apply {
                    addAll(value)
                    add(0, value.last())
                    add(value.first())
                }
                field = list
                setImageUrls(list.map { it.imageUrl })
                indicatorLayout.pointAmount = value.size
                // A single ad still gets three pages, but no visible dots and no auto-play;
                // stopAutoPlay runs before autoPlay is cleared because it returns early once
                // autoPlay is false.
                if (value.size <= 1) {
                    indicatorLayout.visibility = View.GONE
                    stopAutoPlay()
                    autoPlay = false
                } else {
                    indicatorLayout.visibility = View.VISIBLE
                    autoPlay = true
                }
            }
        }
    private var autoPlay = true
    var itemClickListener: ((TopAd, Int) -> Unit) = { _, _ -> }

    private var imageUrls: List<String> = ArrayList()
    private var viewPager: ViewPager
    private var indicatorLayout: ImageIndicatorLayout
    var adapter: ItemPagerAdapter<String>

    init {
        val rootView = inflate(context, 2131492903, this)
        viewPager = rootView.findViewById(R.id.viewPager)
        indicatorLayout = rootView.findViewById(R.id.indicatorLayout)
        adapter = ItemPagerAdapter(::initPagerItem)
        setupPager()
    }

    private fun initPagerItem(imageUrl: String, position: Int): View {
        // position indexes the padded list that the adapter holds, so it maps straight into
        // topAds.
        val ad = topAds?.get(position)
        // The play button is shown only for ads with no action (empty or "0"), no action URL and a
        // movie URL.
        val hasMovie = (ad?.action.isNullOrEmpty() || ad?.action == "0") && ad?.actionUrl.isNullOrEmpty() && !ad?.movieUrl.isNullOrEmpty()
        val videoView = ImageVideoView(context)
        videoView.loadThumbnail(imageUrl)
        // The tag lets stopVideoAt and slideToNext find this page's view by its position.
        videoView.tag = position
        if (hasMovie) {
            videoView.setPlayVisibility(View.VISIBLE, onClick = {
                playerView?.run {
                    // Attaches only when a playerView has been supplied; otherwise the tap does
                    // nothing.
                    videoView.attachPlayer(this, ad!!.movieUrl!!)
                }
            })
        }
        return videoView
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPager() {
        var downX = 0f
        viewPager.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    stopAutoPlay()
                }
                MotionEvent.ACTION_CANCEL -> {
                    startAutoPlay()
                }
                MotionEvent.ACTION_UP -> {
                    startAutoPlay()
                    // 按下时间小于500毫秒，且移动距离小于30像素
                    if (event.eventTime - event.downTime < 500 && abs(downX - event.x) < 30) {
                        performItemClick()
                    }
                }
            }
            // Returning true when auto-play is off consumes the touch, so the pager cannot be
            // swiped, as in the single-ad case.
            !autoPlay
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // With five padded pages, settling on 0 jumps to 3 and settling on 4 jumps to
                    // 1; each jump fires onPageSelected, which updates currentPosition before the
                    // comparison below.
                    if (currentPosition == 0) {
                        //相当于最后一个
                        viewPager.setCurrentItem(imageUrls.size - 2, false)
                    } else if (currentPosition == imageUrls.size - 1) {
                        //相当于第一个
                        viewPager.setCurrentItem(1, false)
                    }
                    if (currentPosition != lastPosition) {
                        stopVideoAt(lastPosition)
                    }
                    lastPosition = currentPosition
                }
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                var curPosition = position
                // With three ads, page 0 maps to dot 2, page 4 to dot 0, and page 2 to dot 1.
                indicatorPosition = if (curPosition == 0) {
                    indicatorLayout.pointAmount - 1
                } else if (curPosition == imageUrls.size - 1) {
                    0
                } else {
                    curPosition - 1
                }
                indicatorLayout.setSelected(indicatorPosition)
            }
        })
        viewPager.adapter = adapter
    }

    override fun onDetachedFromWindow() {
        // Releases any player on the visible page, so playback stops when the banner leaves the
        // window.
        stopVideoAt(viewPager.currentItem)
        super.onDetachedFromWindow()
    }

    fun stopVideoAt(position: Int) {
        val child = viewPager.findViewWithTag<ImageVideoView>(position)
        child?.releasePlayer()
    }

    /**
     * 只用于自动轮播下一项
     */
    private fun slideToNext() {
        if (autoPlay) {
            if (imageUrls.size > 1) {
                val curChild = viewPager.findViewWithTag<ImageVideoView>(viewPager.currentItem)
                if (curChild?.hasAttachedPlayer() == true) {
                    //已挂载播放器时不切换
                    return
                }
                currentPosition++
                if (currentPosition == imageUrls.size) {//如果已经是最后一个的后面了，跳回第一个
                    currentPosition = 0
                }
                viewPager.currentItem = currentPosition
            }
        }
    }

    private fun setImageUrls(urls: List<String>) {
        if (urls.isEmpty()) {
            return
        }
        imageUrls = urls
        adapter.setItems(imageUrls)
        // Page 1 is the first real ad, because page 0 holds the copy of the last one.
        viewPager.setCurrentItem(1)
        lastPosition = 1
        currentPosition = 1
    }

    fun startAutoPlay() {
        if (!autoPlay) {
            return
        }
        stopAutoPlay()
        // Disposes any earlier timer first so only one runs; the first tick comes after three
        // seconds, then one every three seconds.
        autoPlayDisposable = Observable.interval(3L, 3L, TimeUnit.SECONDS).subscribeOnObserveMain().subscribe {
            slideToNext()
        }
    }

    fun stopAutoPlay() {
        if (!autoPlay) {
            return
        }
        autoPlayDisposable?.dispose()
        autoPlayDisposable = null
    }

    private fun performItemClick() {
        // The current item indexes the padded list, while the listener receives the indicator
        // index, which is the position among the real ads.
        val ad = topAds?.get(viewPager.currentItem) ?: return
        // Ads with no action (empty or "0") and no action URL are not reported as clicks.
        if (ad.action.isNullOrEmpty() || ad.action == "0") {
            if (ad.actionUrl.isNullOrEmpty()) {
                return
            }
        }
        itemClickListener(ad, indicatorPosition)
    }

    companion object
}
