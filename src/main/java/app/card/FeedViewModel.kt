/*
 * Loads a paged feed in which the first page arrives as a whole response, and its floating ad is
 * exposed only when the stored fetch time is more than a day old. Later pages are fetched one at a
 * time until an empty page marks the end. feedPage and endReached carry the paging state between
 * loadFirstPage and loadMore, and recordFetchTime must be called for the ad's one-day window to
 * restart.
 */
package app.card

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.EmptyObservableField
import app.core.ApiManager
import app.core.AppPreferences
import app.network.ui.DisposingViewModel
import app.network.ui.withNetworkRetry
import io.reactivex.rxkotlin.subscribeBy
import jp.co.sydato.crm.adk.data.service.Feed
import jp.co.sydato.crm.adk.data.service.FeedsResponse
import jp.co.sydato.crm.adk.data.service.FeedsService
import jp.co.sydato.crm.adk.data.service.FloatingAd
import rx.extensions.loadingWhileSubscribed
import rx.extensions.subscribeOnObserveMain

class FeedViewModel(
        private val feedsService: FeedsService,
        private val preferences: AppPreferences,
        private val apiManager: ApiManager) : DisposingViewModel() {

    companion object {
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        private const val DAY = 86_400_000L
    }

    val feedsResponseLiveData = ObservableField<FeedsResponse>()
    val floatingAdLiveData = ObservableField<FloatingAd>()

    val feedsLiveData = ObservableField<List<Feed>>()
    val loading = ObservableBoolean()
    val loadingMore = ObservableBoolean()
    private var feedPage = 0
    private var endReached = false

    private val isCacheExpired get() = System.currentTimeMillis() - preferences.lastFetchTime > DAY
    val feedsNetworkError = EmptyObservableField()
    val moreFeedsNetworkError = EmptyObservableField()

    init {
        loadFirstPage()
    }

    /**
     * An empty page sets endReached so loadMore stops, and a non-empty page replaces the held list
     * rather than adding to it.
     */
    private fun handleFeeds(feeds: List<Feed>) {
        if (feeds.isEmpty()) {
            endReached = true
        } else {
            feedsLiveData.set(feeds)
        }
    }

    private fun onLoadFeedsSuccess(response: FeedsResponse) {
        feedsResponseLiveData.set(response)

        if (isCacheExpired && feedsResponseLiveData.get() != null) {
            floatingAdLiveData.set(feedsResponseLiveData.get()?.floatingAd)
        }
    }

    fun recordFetchTime() {
        preferences.lastFetchTime = System.currentTimeMillis()
    }

    /**
     * Resets paging before requesting page 0, whose result goes to feedsResponseLiveData, not
     * feedsLiveData.
     */
    fun loadFirstPage() {
        feedPage = 0
        endReached = false
        addDisposable(
            feedsService.getFeeds(0, true)
                .subscribeOnObserveMain()
                .loadingWhileSubscribed(loading)
                .withNetworkRetry(apiManager.tag("feeds"), feedsNetworkError)
                .subscribeBy(onNext = this::onLoadFeedsSuccess)
        )
    }

    fun loadMore() {
        // Skips while a later-page request is already running, so the page number is not advanced
        // twice.
        if (loadingMore.get()) {
            return
        }

        if (endReached) {
            return
        }

        // The page number is advanced before the request, so the first loadMore after
        // loadFirstPage asks for page 1.
        feedPage++

        return addDisposable(
            feedsService.getFeeds(page = feedPage)
                .map { it.feedAd }
                .map { it.feeds }
                .subscribeOnObserveMain()
                .loadingWhileSubscribed(loading)
                .loadingWhileSubscribed(loadingMore)
                .withNetworkRetry(apiManager.tag("feeds_more"), moreFeedsNetworkError)
                // Step back so the failed page is requested again next time
                .doOnError { feedPage-- }
                .subscribeBy(onNext = { handleFeeds(it) }, onError = {}))
    }
}
