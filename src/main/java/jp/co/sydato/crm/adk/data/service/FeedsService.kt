/*
 * Fetches a feeds page through a Retrofit FeedsApi that uses the authenticated OkHttp client,
 * either backed by the cache or straight from the network.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Observable
import app.core.ApiManager

class FeedsService(private val cacheManager: HttpCacheManager, private val apiHistoryManager: ApiManager) {
    companion object {
        const val API_FEEDS = "feeds"
        const val API_FEEDS_MORE = "feeds_more"
    }

    private val api: FeedsApi = retrofitBuilder()
        .client(authOKHttpClient())
        .build()
        .create(FeedsApi::class.java)

    fun getFeeds(page: Int, fromCache: Boolean = false): Observable<FeedsResponse> {
        return if (fromCache) {
            // Any stored copy is emitted first, then the response, which is saved under API_FEEDS
            // whatever the page.
            cacheManager.cache(API_FEEDS, api.getFeeds(page).apiFilter(API_FEEDS, apiHistoryManager))
        } else {
            api.getFeeds(page).apiFilter(API_FEEDS_MORE, apiHistoryManager, true).toObservable()
        }
    }
}
