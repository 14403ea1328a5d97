/*
 * Fetches menu categories and menus through the Retrofit MenusApi and passes each response through
 * apiFilter with a key and the ApiManager. Results go to HttpCacheManager with a policy that keeps
 * the newest value. getCategories caches the list under "category". The no-argument getMenus
 * groups all menus by category id and caches each group under its id string. getMenus(category)
 * fetches one category without the cache, and shouldReRequest checks a key's stored timestamp
 * against a 30-minute window.
 */
package jp.co.sydato.crm.adk.data.service

import app.core.ApiManager
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable

class MenuService(

        private val cacheManager: HttpCacheManager,
        private val apiHistoryManager: ApiManager) {

    private val api = retrofitBuilder()
            .client(authOKHttpClient())
            .build()
            .create(MenusApi::class.java)

    fun getCategories(): Observable<List<Category>> {
        return cacheManager.cache(API_CATEGORY,
                api.getCategories()
                        .apiFilter(API_CATEGORY, apiHistoryManager)
                        .map {
                            // Null or empty menus become an error, so subscribers receive
                            // EmptyCategoryException instead of an empty list.
                            if (it.menus.isNullOrEmpty()) throw EmptyCategoryException()
                            it.menus
                        }
                        .toObservable(),
                createCache = { old, new -> new },
                deserialize = { gson, content: String ->
                    gson.fromJson(content, object : TypeToken<List<Category>>() {}.type)
                }
        )
    }

    fun getMenus(): Observable<Pair<Int, List<Menu>>> {
        return api.getMenus()
                .apiFilter(API_MENUS, apiHistoryManager, true)
                .toObservable()
                .flatMap { response ->
                    val menuMap = mutableMapOf<Int, MutableList<Menu>>()
                    // A menu with several categories goes into each group: categories 1 and 2 put
                    // it in both lists. A menu whose categories is null is left out.
                    response.menus.forEach { menu ->
                        menu.categories?.forEach { category ->
                            menuMap.getOrPut(category.id) { mutableListOf() }?.add(menu)
                        }
                    }
                    // Ids come out in first-seen order because mutableMapOf keeps insertion order.
                    // Each id goes to the cache before its (id, menus) Pair is emitted.
                    menuMap.keys
                            .toObservable()
                            // Cache the menus of each category under the category id.
                            .doOnNext { categoryId ->
                                cacheManager.cache(categoryId.toString(),
                                        Single.just(menuMap[categoryId] ?: emptyList()).toObservable(),
                                        createCache = { old, new -> new },
                                        deserialize = { gson, content: String ->
                                            gson.fromJson(content, object : TypeToken<List<Menu>>() {}.type)
                                        }
                                )
                            }
                            .flatMap { pair -> Observable.just(Pair(pair, menuMap[pair] ?: emptyList()))}

                }

    }

    /**
     * The key joins the prefix and the id, so category 5 is tracked as "menu5". Here the menus are
     * pulled out before apiFilter.
     */
    fun getMenus(category: Int): Observable<List<Menu>> {
        return api.getMenus(category.toString())
                .map { it.menus }
                .apiFilter(API_MENU + category, apiHistoryManager, true)
                .toObservable()

    }

    // True when there is no recorded request for the id or the last one is older than 30 minutes.
    fun shouldReRequest(id: String): Boolean {
        var res = true
        // A stored timestamp of 1,000,000 ms gives true once now passes 2,800,000 ms.
        // toSingle(true) answers true when no timestamp is emitted.
        apiHistoryManager.getTimestamp(id)
                .map { it + 1800_000 < System.currentTimeMillis() }
                .toSingle(true)
                .subscribe { t1, t2 -> res = t1 }
                .dispose()

        return res
    }

    companion object {
        const val API_CATEGORY = "category"
        const val API_MENUS = "menus"
        const val API_MENU = "menu"
    }
}
