/*
 * Loads stores and search conditions from the repository and keeps a filtered list of stores for
 * display. loadStores fills stores, pushes them through filteredStores, then fetches conditions
 * and gives each store those it is eligible for. filteredStores runs every assigned list through
 * filterStores, so applyFilter recomputes the list from the current selectedConditions.
 */
package app.storesearch

import app.binding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.replaceAll
import app.core.StoresRepository
import model.ListItem
import app.network.ui.DisposingViewModel
import rx.extensions.loadingWhileSubscribed
import rx.extensions.subscribeOnObserveMain
import io.reactivex.rxkotlin.subscribeBy
import jp.co.sydato.crm.adk.data.service.SearchCondition
import jp.co.sydato.crm.adk.data.service.Store

class StoreSearchViewModel(
        private val storeRepository: StoresRepository
) : DisposingViewModel() {

    val stores = ObservableArrayList<Store>()

    val availableConditions = ObservableArrayList<SearchCondition>()

    val selectedConditions = ObservableArrayList<SearchCondition>()

    val filteredStores = object : ObservableField<List<Store>>() {
        override fun set(value: List<Store>?) {
            super.set(filterStores(value))
        }
    }

    private val loaded = ObservableBoolean(false)

    val navigationEvent = ObservableField<ListItem>()


    init {
        initialize()
    }


    private fun loadStores() {
        val source = storeRepository.stores(preferCache = true)
                .loadingWhileSubscribed(loaded)
                .subscribeOnObserveMain()
                .doOnSuccess {
                    stores.replaceAll(it)
                    filteredStores.set(stores)
                    // With no selection, filterStores returns the same list reference, and
                    // ObservableField.set treats an identical value as unchanged, so the change is
                    // signalled explicitly.
                    filteredStores.notifyChange()
                }
                .doOnError { it.printStackTrace() }
                .flatMap { storeRepository.searchConditions().subscribeOnObserveMain() }
                .doOnSuccess { availableConditions.replaceAll(it) }
                .doOnSuccess { conditions -> stores.forEach { store -> store.searchConditions = conditions.filter { it.code in store.getEligibleCondition() } } }
                .doOnError { it.printStackTrace() }
        // The condition request runs only after the stores load succeeds; failures are printed
        // above and then swallowed by the empty onError.
        addDisposable(source.subscribeBy(onError = {}))
    }

    fun filterStores(stores: List<Store>?) : List<Store>?{
        if ( stores == null || selectedConditions.isEmpty()) return stores
        // A store stays only if its eligible codes include every selected code: with A and B
        // selected, eligibility A, B, C keeps it and A alone drops it.
        return stores.filter { store ->
            selectedConditions.map { it.code }.let { codes ->
                store.getEligibleCondition().containsAll(codes)
            }
        }
    }


    fun applyFilter() {
        filteredStores.set(stores)
        filteredStores.notifyChange()
    }

    fun initialize() {
        // Skips loading once the loaded flag is true; that flag is driven by
        // loadingWhileSubscribed.
        if (!loaded.get()) loadStores()
    }

}
