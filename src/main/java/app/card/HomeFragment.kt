/*
 * Shows a two-column home list made of a banner carousel, notice rows and feed items, and routes
 * taps on these ads to app tabs, other screens, video playback or a web view. Each full response
 * from the feed view model clears and rebuilds the shared items list. Later pages are appended to
 * that list, and the scroll listener asks for them when the list end is reached. MultiTypeAdapter
 * picks a binder by each item's class, and the span lookup reads the same list. A single
 * VideoPlayerView is shared by the banner and feed rows and is released on pause, on hide changes
 * and when the last opened video row leaves the screen.
 */
package app.card

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.toErrorObservable
import app.binding.toBooleanObservable
import app.binding.toValueObservable
import app.network.ui.BaseFragment
import app.network.ui.LoadingIndicator
import app.network.ui.openRakutenCardBarcode
import app.network.ui.openSecondaryScreen
import app.network.ui.retryOnNetworkError
import app.ui.list.DataBindingAdapter
import app.ui.list.SimpleRecyclerAdapter
import app.web.FloatingAdDialog
import app.web.VideoPlayerView
import com.drakeet.multitype.MultiTypeAdapter
import java.text.DateFormat
import java.util.Locale
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.Feed
import jp.co.sydato.crm.adk.data.service.FloatingAd
import jp.co.sydato.crm.adk.data.service.NoticeAd
import jp.co.sydato.crm.adk.data.service.TopAd
import app.databinding.BannerBinding
import app.databinding.FeedItemBinding
import app.databinding.ListBaseBinding
import app.databinding.NoticeBinding
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithFragment
import jp.co.sydato.crm.adk.ui.main.MainActivity
import jp.co.sydato.crm.adk.ui.web.WebViewActivity
import org.kodein.di.generic.instance

class HomeFragment : BaseFragment() {
    private val viewModel: FeedViewModel by instance()
    private val mainViewModel: CouponPointViewModel by instance()
    /**
     * Backing rows for the adapter and the span lookup, in order: an optional top-ad list, an
     * empty-string header, the notices, then the feeds. Mutate it only together with an adapter
     * notify call.
     */
    private val items = ArrayList<Any>()
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var binding: ListBaseBinding
    /**
     * Created lazily by whichever banner or feed row binds first, then reused for every later
     * bind.
     */
    private var playerView: VideoPlayerView? = null
    /**
     * Adapter index of the feed row whose video was last opened; the scroll listener compares it
     * with the visible range.
     */
    private var currentPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.home_fragment, container, false)
    }

    /**
     * When the fragment is shown again, both view models reload, so the list is rebuilt by the
     * response subscription in observeData.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        detachBannerView()
        if (!hidden) {
            analytics.trackScreenView("301")
            reloadData()
        }
    }

    /**
     * Refreshes the coupon and point data and restarts the feed from its first page. The new
     * response replaces every row.
     */
    fun reloadData() {
        mainViewModel.refresh()
        viewModel.loadFirstPage()
    }

    override fun onPause() {
        super.onPause()
        detachBannerView()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            analytics.trackScreenView("301")
        }
    }

    /**
     * Registration must come before observeData, because the subscriptions write to items and
     * notify the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<ListBaseBinding>(view)!!
        binding.itemListViewModel = viewModel
        adapter = MultiTypeAdapter()
        // The whole top-ad list is stored as one row, so it is registered under List rather than
        // TopAd.
        adapter.register(List::class.java, DataBindingAdapter(R.layout.banner_header_item, ::bindBannerItem))
        adapter.register(String::class.java, SimpleRecyclerAdapter(R.layout.item_feed_header, ::onBindHeader))
        adapter.register(NoticeAd::class.java, DataBindingAdapter(R.layout.notice_list_item, ::bindNoticeItem))
        adapter.register(Feed::class.java, DataBindingAdapter(R.layout.feed_item, ::bindFeedItem))
        adapter.items = items

        val layoutManager = GridLayoutManager(context, 2)
        // In the two-column grid, the banner list and each notice span both columns, while the
        // header string and the feeds take one column each.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (items[position]) {
                    is List<*> -> 2
                    is NoticeAd -> 2
                    else -> 1
                }
            }

        }

        binding.list.layoutManager = layoutManager
        // The listener needs the layout manager set just above, because it reads itemCount and the
        // visible positions from it.
        binding.list.addOnScrollListener(scrollListener)
        binding.list.adapter = adapter

        observeData()
    }

    private fun observeData() {
        // A full response replaces all rows. For example, 2 top ads, 3 notices (one with an empty
        // title and body) and 5 feeds give [ad list, "", notice, notice, feed×5], which is 9 rows.
        viewModel.feedsResponseLiveData.toValueObservable(true).subscribe { response ->
            items.clear()
            if (response.topAds.isNotEmpty()) {
                items.add(response.topAds)
            }
            // Notices with neither a body nor a title are dropped, and a null notice list adds
            // nothing.
            items.addAll(response.noticeAds?.filter { it.body?.isNotEmpty() == true || it.title?.isNotEmpty() == true } ?: emptyList())
            // An empty string before the first notice is the notice header row.
            val indexOriginNotice = items.indexOfFirst { it is NoticeAd }
            if (indexOriginNotice >= 0 && indexOriginNotice < items.size) {
                items.add(indexOriginNotice, "")
            }

            // Feeds from the first response always come after the banner and the notices.
            items.addAll(response.feedAd.feeds)

            adapter.notifyDataSetChanged()
        }.disposeWithFragment(this)
        // A later page is appended. The insert range starts at the count after the append minus
        // the page size, so 10 rows plus a page of 4 notify the range from 10 with length 4.
        viewModel.feedsLiveData.toValueObservable(true).subscribe {
            items.addAll(it)
            adapter.notifyItemRangeInserted(adapter.itemCount - it.size, it.size)
        }.disposeWithFragment(this)
        // Every subscription is disposed together with the fragment, so no callback runs after it
        // is gone.
        viewModel.floatingAdLiveData.toValueObservable(true).subscribe { showFloatingAd(it) }.disposeWithFragment(this)
        viewModel.loadingMore.toBooleanObservable().subscribe(LoadingIndicator(context!!)).disposeWithFragment(this)
        viewModel.feedsNetworkError.toErrorObservable().retryOnNetworkError(context!!).disposeWithFragment(this)
        viewModel.moreFeedsNetworkError.toErrorObservable().retryOnNetworkError(context!!).disposeWithFragment(this)
    }

    // The header row has nothing to bind.
    private fun onBindHeader(holder: RecyclerView.ViewHolder, item: String) {
    }

    /**
     * The body text view shows the short Japanese-style published date, or stays empty when there
     * is no date.
     */
    private fun bindNoticeItem(viewBinding: NoticeBinding, item: NoticeAd, index: Int) {
        viewBinding.notice = item
        viewBinding.bodyText.text = item.publishedAt?.let {
            DateFormat.getDateInstance(DateFormat.SHORT, Locale.JAPANESE).format(it)
        } ?: ""

        viewBinding.root.setOnClickListener {
            onNoticeClick(item, it)
        }
    }

    /**
     * The banner shares the fragment's playerView with the feed rows, so detaching it anywhere
     * stops banner video as well.
     */
    private fun bindBannerItem(viewBinding: BannerBinding, item: List<*>, index: Int) {
        if (playerView == null) {
            playerView = VideoPlayerView(context!!)
        }
        // The cast holds because only response.topAds is ever added to the list as a List.
        @Suppress("UNCHECKED_CAST")
        viewBinding.bannerView.topAds = item as List<TopAd>
        viewBinding.bannerView.playerView = playerView
        viewBinding.bannerView.startAutoPlay()
        viewBinding.bannerView.itemClickListener = { ad, _ ->
            openAdAction(ad.action, buildAdUrl(ad.actionUrl, ad.actionUrlParams))
            analytics.logEvent("home_ad_tap", "ad_type" to 1, "ad_id" to ad.id)
        }
    }

    /**
     * Binds the thumbnail and the video state, and sets one click handler on both the image and
     * the row.
     */
    private fun bindFeedItem(viewBinding: FeedItemBinding, item: Feed, index: Int) {
        with(viewBinding.imageVideoView) {
            loadThumbnail(item.imageUrl)

            // A play button shows only when the action is empty or "0", there is no action URL and
            // a movie URL exists.
            if (item.action.isNullOrEmpty() || item.action == "0") {
                if (item.actionUrl.isNullOrEmpty() && !item.movieUrl.isNullOrEmpty()) {
                    if (playerView == null) {
                        playerView = VideoPlayerView(context!!)
                    }
                    // The movie plays inline only when there is no thumbnail, and the shared
                    // player attaches only at adapter index 1.
                    if (item.imageUrl.isNullOrEmpty()) {
                        movieUrl = item.movieUrl!!
                        if (index == 1) {
                            attachPlayerIfReady(playerView!!)
                        }
                    } else {
                        // Row views are recycled, so each branch resets movieUrl so that a reused
                        // view does not keep the previous item's video.
                        movieUrl = ""
                    }
                    // Tapping play opens the video screen and records this index, so the scroll
                    // listener can release the player once the row scrolls away.
                    setPlayVisibility(View.VISIBLE) {
                        openVideoActivity(context!!, item.movieUrl)
                        currentPosition = index
                    }
                } else {
                    setPlayVisibility(View.GONE)
                    movieUrl = ""
                }
            } else {
                setPlayVisibility(View.GONE)
                movieUrl = ""
            }
        }
        // The tap is logged first. It then opens the video, the news screen for action "302", or
        // passes the action to openAdAction.
        val onClick = onClick@{
            analytics.logEvent("home_ad_tap", "ad_type" to 3, "ad_id" to item.id)

            if (item.action.isNullOrEmpty() || item.action == "0") {
                if (item.actionUrl.isNullOrEmpty() && !item.movieUrl.isNullOrEmpty()) {
                    with(viewBinding.imageVideoView) {
                        openVideoActivity(context!!, item.movieUrl)
                        currentPosition = index
                    }
                    return@onClick
                }
            }
            if (item.action == "302") {
                logAdEvent(item.title, getString(R.string.app_update_btn_confirm))
                startActivity(createNewsIntent(item))
            } else {
                openAdAction(item.action ?: "", buildAdUrl(item.actionUrl, item.actionUrlParams), item.title)
            }
        }
        viewBinding.imageVideoView.setOnClickListener { onClick() }
        viewBinding.root.setOnClickListener { onClick() }
    }

    /**
     * An ad with no image, action, action URL or movie is ignored, so the dialog never opens
     * empty.
     */
    private fun showFloatingAd(item: FloatingAd) {
        if (item.imageUrl.isNullOrEmpty() && item.action.isNullOrEmpty() &&
            item.actionUrl.isNullOrEmpty() && item.movieUrl.isNullOrEmpty()
        ) return

        // Dismissing the dialog records the fetch time in the view model and pauses its video.
        floatingAdDialog.setOnDismissListener { onFloatingAdDismissed(it) }
        floatingAdDialog.showAd(item) {
            analytics.logEvent("home_ad_tap", "ad_type" to 2, "ad_id" to it.id)
            openAdAction(it.action, buildAdUrl(it.actionUrl, it.actionUrlParams))
        }
    }

    private fun onFloatingAdDismissed(dialog: DialogInterface) {
        viewModel.recordFetchTime()
        floatingAdDialog.pauseVideo()
    }

    /**
     * With blank params the URL is returned as is, or "" when it is null. Otherwise the params are
     * joined with "?", so "page" and "id=3" give "page?id=3".
     */
    private fun buildAdUrl(actionUrl: String?, params: String) =
        if (params.isBlank()) actionUrl ?: "" else "$actionUrl?$params"

    /**
     * Known action codes switch the bottom navigation tab or call a MainActivity opener. Any other
     * code opens actionUrl in a web view only when it starts with "http", and otherwise does
     * nothing. The cast requires MainActivity as the host.
     */
    private fun openAdAction(action: String?, actionUrl: String, title: String = "") {
        val mainActivity = activity as MainActivity
        when (action) {
            "401" -> {
                mainActivity.binding.mainContent.bottomNavigation.selectedItemId = R.id.tab_menu
                logAdEvent(title, getString(R.string.tab_history))
            }

            "1904" -> {
                mainActivity.binding.mainContent.bottomNavigation.selectedItemId = R.id.tab_jyuku
                logAdEvent(title, getString(R.string.tab_spot))
            }

            "701" -> {
                mainActivity.binding.mainContent.bottomNavigation.selectedItemId = R.id.tab_search
                logAdEvent(title, getString(R.string.tab_profile))
            }

            "601" -> {
                mainActivity.binding.mainContent.bottomNavigation.selectedItemId = R.id.tab_coupon
                logAdEvent(title, getString(R.string.tab_charge))
            }

            "1901" -> {
                mainActivity.openProfile()
                logAdEvent(title, getString(R.string.demo_title_profile_settings))
            }

            "9002" -> {
                mainActivity.openAboutLog()
                logAdEvent(title, getString(R.string.demo_title_about))
            }

            "9003" -> {
                mainActivity.openTermsOfService()
                logAdEvent(title, getString(R.string.demo_title_term_of_service))
            }

            "9004" -> {
                mainActivity.openPrivacyPolicy()
                logAdEvent(title, getString(R.string.demo_title_privacy_policy))
            }

            "9005" -> {
                mainActivity.openHowToUse()
                logAdEvent(title, getString(R.string.demo_title_how_to_use))
            }

            "9006" -> {
                mainActivity.openPaymentInfo()
                logAdEvent(title, getString(R.string.demo_title_payment_app_list))
            }

            "1902" -> {
                mainActivity.openRakutenCardBarcode()
            }

            "1903" -> {
                mainActivity.openSecondaryScreen()
                logAdEvent(title, getString(R.string.demo_title_use_point_app))
            }

            "9001" -> {
                mainActivity.openMenu()
            }

            else -> if (actionUrl.startsWith("http")) {
                // Logs the ad click with the tapped URL in place of a screen name.
                logAdEvent(title, actionUrl)
                WebViewActivity.launch(
                    context!!,
                    actionUrl,
                    getString(R.string.menu_title_about)
                )
            }
        }
    }

    /**
     * Sends one custom click event with the ad title and a target, which is either a screen name
     * string or a URL.
     */
    private fun logAdEvent(title: String, actionUrl: String) {
        analytics.trackCustomClick(
            getString(R.string.analytics_ad_click),
            MainActivity::class.java.name,
            title,
            actionUrl
        )
    }

    /**
     * Built on first use, so the context must be attached by the time showFloatingAd runs.
     */
    private val floatingAdDialog: FloatingAdDialog by lazy { FloatingAdDialog(context!!) }

    /**
     * Notices without an action URL ignore taps. The empty action code always falls through to the
     * web-view branch, so only http URLs open.
     */
    private fun onNoticeClick(data: NoticeAd, view: View) {
        data.actionUrl?.let { url ->
            openAdAction("", buildAdUrl(url, data.actionUrlParams ?: ""), data.title ?: "")
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        private var firstVisible = 0
        private var lastVisible = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // When the row of the last opened video is outside the visible range, the player is
            // detached from its parent and released.
            if (currentPosition < firstVisible || currentPosition > lastVisible) {
                playerView.run {
                    this?.parent?.let { parent ->
                        (parent as ViewGroup).removeAllViews()
                        playerView?.release()
                    }
                }
            }
            // More feeds load only when scrolling stops with the last item visible. The check that
            // lastVisible is not 0 stops a lone first row from triggering it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                lastVisible == recyclerView.layoutManager!!.itemCount - 1 && lastVisible != 0
            ) {
                viewModel.loadMore()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            // GridLayoutManager extends LinearLayoutManager, so this branch runs for the grid set
            // in onViewCreated.
            if (layoutManager is LinearLayoutManager) {
                firstVisible = layoutManager.findFirstVisibleItemPosition()
                lastVisible = layoutManager.findLastVisibleItemPosition()
            }
        }
    }

    /**
     * Clears the player's parent container and releases the player. It does nothing when the
     * player was never created or is not attached.
     */
    private fun detachBannerView() {
        playerView?.parent?.let { parent ->
            (parent as ViewGroup).removeAllViews()
            playerView?.release()
        }
    }
}
