/*
 * Loads the search conditions from the stores repository once, when the view model is created, and
 * keeps them in an observable list for data binding. The subscription is registered through
 * addDisposable, so it is tied to the view model's own disposal.
 */
package app.storesearch

import androidx.databinding.ObservableField
import app.binding.ObservableArrayList
import app.binding.replaceAll
import app.core.StoresRepository
import app.network.ui.DisposingViewModel
import jp.co.sydato.crm.adk.data.service.SearchCondition
import jp.co.sydato.crm.adk.data.service.Store
import rx.extensions.subscribeOnObserveMain
import io.reactivex.rxkotlin.subscribeBy

class StoreDetailViewModel(private val storeRepository: StoresRepository) : DisposingViewModel() {
    private val stores = ObservableField<Store>()
    private val searchConditionList = ObservableArrayList<SearchCondition?>()

    init {
        loadStores()
    }

    /**
     * On failure the stack trace is printed and the list keeps its current contents; each result
     * that arrives replaces the whole list rather than adding to it.
     */
    private fun loadStores() {
        addDisposable(storeRepository.searchConditions().subscribeOnObserveMain().subscribeBy(
                { it.printStackTrace() },
                { searchConditionList.replaceAll(it) }
        ))
    }

    fun getStores(): ObservableField<Store>? {
        return stores
    }

    fun getSearchConditionList(): ObservableArrayList<SearchCondition?>? {
        return searchConditionList
    }
}
