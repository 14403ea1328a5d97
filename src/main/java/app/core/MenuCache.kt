/*
 * Caches categories and per-index menu lists fetched through MenuService, so callers can choose
 * between cached data and a fresh request. The observe methods pass service results through while
 * storing them. The load methods decide on each call whether to answer from the cache or go to the
 * service, and every fetch they make writes its result back before subscribers receive it.
 */
package app.core

import io.reactivex.Observable
import jp.co.sydato.crm.adk.data.service.Category
import jp.co.sydato.crm.adk.data.service.Menu
import jp.co.sydato.crm.adk.data.service.MenuService

/**
 * Holds list of [Category] and [Menu] list for each category
 */
class MenuCache(private val menusService: MenuService) {

    /**
     * Keyed by menu index; each fetch replaces an entry as a whole.
     */
    private val menuCache = mutableMapOf<Int, List<Menu>>()
    var categories: List<Category> = emptyList()
        private set

    fun observeMenus(): Observable<Pair<Int, List<Menu>>> {
        return menusService.getMenus().doOnNext { pair ->
            putMenus(pair.first, pair.second)
        }
    }

    fun observeCategories(): Observable<List<Category>> {
        return menusService.getCategories().doOnNext { categories = it }
    }

    fun getMenus(menuIndex: Int): List<Menu>? {
        return menuCache[menuIndex]
    }

    // Nothing cached yet, or the cached menus are stale
    private fun shouldRefreshMenu(menuIndex: Int): Boolean {
        // Staleness is asked of the service under the key "menu" plus the index, e.g. "menu3" for
        // index 3.
        return menuCache[menuIndex].isNullOrEmpty() ||
                menusService.shouldReRequest("menu" + menuIndex)
    }

    private fun putMenus(menuIndex: Int, list: List<Menu>) {
        menuCache[menuIndex] = list
    }

    // useCache: null decides by the cache state, true always uses the cache, false always fetches
    fun loadCategories(useCache: Boolean?): Observable<List<Category>> {
        return if (useCache == null) {
            return if (categories.isEmpty() || menusService.shouldReRequest("category")) {
                observeCategories()
            } else {
                Observable.just(categories)
            }
        } else if (useCache) {
            Observable.just(categories)
        } else {
            observeCategories()
        }
    }

    fun loadMenus(menuIndex: Int, useCache: Boolean?): Observable<List<Menu>> {
        return if (useCache == null) {
            return if (shouldRefreshMenu(menuIndex)) {
                menusService.getMenus(menuIndex).doOnNext { putMenus(menuIndex, it) }
            } else {
                // The force-unwrap holds because this branch is reached only when the entry is
                // non-null and non-empty.
                Observable.just(menuCache[menuIndex]!!)
            }
        } else if (useCache) {
            // With nothing cached yet, a forced cache read emits an empty list instead of
            // fetching.
            Observable.just(menuCache[menuIndex] ?: emptyList())
        } else {
            menusService.getMenus(menuIndex).doOnNext { putMenus(menuIndex, it) }
        }
    }
}
