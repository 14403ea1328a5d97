/*
 * Fetches the store list through Retrofit, runs it through apiFilter, and hands it to the cache
 * manager, which can also return cached JSON parsed back into Stores.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Observable
import com.google.gson.reflect.TypeToken
import app.core.ApiManager

class StoresService(
        private val cacheManager: HttpCacheManager,
        private val apiHistoryManager: ApiManager
) {
    private val api = retrofitBuilder().client(authOKHttpClient()).build().create(StoresApi::class.java)

    fun getStores(): Observable<Stores> {
        val observable = api.getStores()
                .apiFilter(API_STORES, apiHistoryManager)
                .toObservable()

        // The newest response replaces the cached one; cached JSON is parsed back into Stores
        return cacheManager.cache(API_STORES, observable,
                { _, new -> new },
                { gson, json -> gson.fromJson<Stores>(json, object : TypeToken<Stores>() {}.type) })
    }

    companion object {
        /**
         * The same key names the entry for both apiFilter and the cache.
         */
        const val API_STORES = "stores"
    }
}
