/*
 * Holds the menu screen's state: categories and per-category menus loaded through the cache,
 * loading and error flags, and the current category and menu selection. fetchCategories and
 * fetchMenus subscribe with network retry, write their results into observable collections, then
 * tell every registered listener which kind of data changed. When loading fails they fall back to
 * empty data and still notify. Selection stepping reads menus from the repository rather than from
 * menusByCategory, crossing category boundaries, skipping categories without menus and wrapping at
 * either end. reset clears data, flags, selection and listeners alike.
 */
package app.menu

import android.util.Log
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableBoolean
import app.binding.EmptyObservableField
import app.binding.ObservableArrayList
import app.binding.replaceAll
import app.core.ApiManager
import app.core.MenuCache
import app.network.ui.DisposingViewModel
import app.network.ui.withNetworkRetry
import rx.extensions.loadingWhileSubscribed
import rx.extensions.subscribeOnObserveMain
import jp.co.sydato.crm.adk.data.service.Category
import jp.co.sydato.crm.adk.data.service.EmptyCategoryException
import jp.co.sydato.crm.adk.data.service.Menu

class MenuViewModel(menusRepository: MenuCache, apiManager: ApiManager) :
    DisposingViewModel() {

    interface MenuChangeListener {
        fun onUpdate(dt: UpdateType)
    }

    enum class UpdateType {
        MENU,
        CATEGORY
    }

    private val menusRepository = menusRepository
    private val apiManager = apiManager

    /**
     * A plain list without deduplication, so a listener added twice is notified twice.
     */
    private val observers = ArrayList<MenuChangeListener>()

    val categories = ObservableArrayList<Category>()
    val menusByCategory = ObservableArrayMap<Int, List<Menu>>()
    val menusNetworkError = EmptyObservableField()
    /**
     * -1 means nothing is selected.
     */
    var selectedCategoryId: Int = -1
    var selectedMenuIndex: Int = -1

    /**
     * One flag covers both category and menu loading, and loadingFlagAccess exposes this same
     * instance.
     */
    private val loadingCategories = ObservableBoolean()
    val categoryErrorFlag = ObservableBoolean(false)

    val loadingFlagAccess: ObservableBoolean get() = loadingCategories

    fun addObserver(observer: MenuChangeListener) {
        observers += observer
    }

    fun fetchCategories() {
        addDisposable(
            menusRepository.loadCategories(false)
                .subscribeOnObserveMain()
                .loadingWhileSubscribed(loadingCategories)
                .onErrorReturn {
                    // An empty-category error becomes an empty result with categoryErrorFlag set,
                    // so subscribers see success; any other error is rethrown to reach the retry
                    // and the error handler.
                    when (it) {
                        is EmptyCategoryException -> {
                            categoryErrorFlag.set(true)
                            emptyList()
                        }
                        else -> throw it
                    }
                }
                .withNetworkRetry(apiManager.tag("coupons"), menusNetworkError)
                .subscribe({
                    categories.replaceAll(it)
                    notifyObservers(UpdateType.CATEGORY)
                }, {
                    // On final failure listeners are still notified, so the pager rebuilds with no
                    // pages.
                    categories.clear()
                    notifyObservers(UpdateType.CATEGORY)
                    Log.e("MenuFragment", "Get categories error:${it.message}")
                    it.printStackTrace()
                })
        )
    }

    fun fetchMenus(categoryId: Int) {
        addDisposable(
            menusRepository.loadMenus(categoryId, false)
                .subscribeOnObserveMain()
                .loadingWhileSubscribed(loadingCategories)
                .withNetworkRetry(apiManager.tag("coupons"), menusNetworkError)
                .subscribe({
                    // The map write fires map callbacks, such as the pager's scroll action, before
                    // listeners are notified.
                    menusByCategory[categoryId] = it
                    notifyObservers(UpdateType.MENU)
                }, {
                    // A failed load stores an empty list, so the key is present with no menus.
                    menusByCategory[categoryId] = emptyList()
                    notifyObservers(UpdateType.MENU)
                    Log.e("MenuFragment", "Get menus error:${it.message}")
                    it.printStackTrace()
                })
        )
    }

    /**
     * The repository's category list, which the selection logic uses instead of the observable
     * categories.
     */
    private val categoryList get() = menusRepository.categories

    // Id of the next category after the selected one that has menus, wrapping around; -1 if none is selected
    private val nextCategoryId get() =
        categoryList
            .withIndex()
            .firstOrNull { it.value.id == selectedCategoryId }
            ?.let { (currentIndex, _) ->
                var select = currentIndex
                var id: Int
                var menus: List<Menu>?
                do {
                    // Example: ids [10, 20, 30] with 30 selected and 10 without menus. select goes
                    // to 3, wraps to 0 (id 10, empty), then moves to 1 (id 20), so 20 is returned.
                    // If no other category has menus, the loop stops back at currentIndex and
                    // returns the current id.
                    select++
                    if (select > categoryList.lastIndex) select = 0
                    id = categoryList[select].id
                    menus = getMenusForCategory(id)
                } while ((menus == null || menus.isEmpty()) && select != currentIndex)
                id
            } ?: -1

    // Id of the previous category before the selected one that has menus, wrapping around; -1 if none is selected
    private val previousCategoryId get() =
        categoryList
            .withIndex()
            .firstOrNull { it.value.id == selectedCategoryId }
            ?.let { (currentIndex, _) ->
                var select = currentIndex
                var id: Int
                var menus: List<Menu>?
                do {
                    // Mirror of nextCategoryId, stepping backwards and wrapping to the last index.
                    select--
                    if (select < 0) select = categoryList.lastIndex
                    id = categoryList[select].id
                    menus = getMenusForCategory(id)
                } while ((menus == null || menus.isEmpty()) && select != currentIndex)
                id
            } ?: -1

    /**
     * Same walk as nextCategoryId, but it writes selectedCategoryId at each step, so the selection
     * ends on the found category; the id is returned unchanged if it is not in the list.
     */
    private fun selectNextCategory() =
        categoryList
            .withIndex()
            .firstOrNull { it.value.id == selectedCategoryId }
            ?.let { (currentIndex, _) ->
                var select = currentIndex
                var menus: List<Menu>?
                do {
                    select++
                    if (select > categoryList.lastIndex) select = 0
                    selectedCategoryId = categoryList[select].id
                    menus = getMenusForCategory(selectedCategoryId)
                } while ((menus == null || menus.isEmpty()) && select != currentIndex)
                selectedCategoryId
            } ?: selectedCategoryId


    /**
     * Backward counterpart of selectNextCategory.
     */
    private fun selectPreviousCategory() =
        categoryList
            .withIndex()
            .firstOrNull { it.value.id == selectedCategoryId }
            ?.let { (currentIndex, _) ->
                var select = currentIndex
                var menus: List<Menu>?
                do {
                    select--
                    if (select < 0) select = categoryList.lastIndex
                    selectedCategoryId = categoryList[select].id
                    menus = getMenusForCategory(selectedCategoryId)
                } while ((menus == null || menus.isEmpty()) && select != currentIndex)
                selectedCategoryId
            } ?: selectedCategoryId

    /**
     * Example: with 3 menus and index 2, select becomes 3, which is past lastIndex, so the
     * category advances and the index becomes 0, which is returned.
     */
    fun selectNextMenu(): Int {
        val menus = getMenusForCategory(selectedCategoryId)!!
        var select = selectedMenuIndex + 1
        if (select > menus.lastIndex) {
            // Called only for its side effect on selectedCategoryId.
            selectNextCategory()
            select = 0
        }
        selectedMenuIndex = select;
        return select
    }

    /**
     * Computes the menu selectNextMenu would pick, without changing the selection.
     */
    val nextMenu: Menu
        get() {
            val menus = getMenusForCategory(selectedCategoryId)!!
            val index = selectedMenuIndex + 1
            return if (index > menus.lastIndex) {
                getMenusForCategory(nextCategoryId)!![0]
            } else {
                menus[index]
            }
        }

    fun selectPreviousMenu() {
        var select = selectedMenuIndex - 1
        if (select < 0) {
            // Moves to the previous category with menus and selects its last menu, e.g. index 4
            // when it holds 5.
            val menus = getMenusForCategory(selectPreviousCategory())!!
            select = menus.lastIndex
        }
        selectedMenuIndex = select
    }

    /**
     * Reads the menu selectPreviousMenu would land on, leaving the selection unchanged.
     */
    val previousMenu: Menu
        get() {
            val index = selectedMenuIndex - 1
            return if (index < 0) {
                getMenusForCategory(previousCategoryId)!!.let {
                    it[it.lastIndex]
                }
            } else {
                getMenusForCategory(selectedCategoryId)!![index]
            }
        }

    fun reset() {
        categories.clear()
        menusByCategory.clear()
        selectedCategoryId = -1
        selectedMenuIndex = -1
        loadingCategories.set(false)
        categoryErrorFlag.set(false)
        // Listeners registered before reset are dropped and must register again to be notified.
        clearObservers()
    }

    /**
     * Reads from the repository; the stepping loops treat a null result like an empty list.
     */
    private fun getMenusForCategory(categoryId: Int) =
        menusRepository.getMenus(categoryId)

    /**
     * Returns -1 when the id is not in the repository's list.
     */
    fun indexOfCategory(categoryId: Int) =
        categoryList.indexOfFirst { it.id == categoryId }

    fun getMenuAt(categoryId: Int, index: Int): Menu? {
        val menus = getMenusForCategory(categoryId)
        // Null covers a missing list, an empty list and any index outside 0 until size.
        return if (menus == null || menus.isEmpty() || index < 0 || index >= menus.size) {
            null
        } else {
            menus[index]
        }
    }

    private fun clearObservers() {
        observers.clear()
    }

    private fun notifyObservers(dt: UpdateType) {
        observers.forEach { it.onUpdate(dt) }
    }
}
