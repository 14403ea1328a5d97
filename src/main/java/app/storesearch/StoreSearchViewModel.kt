package app.storesearch

import androidx.databinding.ObservableField
import app.binding.ObservableItemList
import app.core.StoresRepository
import app.network.ui.DisposingViewModel
import jp.co.sydato.crm.adk.data.service.SearchCondition
import jp.co.sydato.crm.adk.data.service.Store
import rx.extensions.subscribeOnObserveMain
import io.reactivex.rxkotlin.subscribeBy

class StoreSearchViewModel(private val storeRepository: StoresRepository) : DisposingViewModel() {
    private val stores = ObservableField<Store>()
    private val searchConditionList = ObservableItemList<SearchCondition?>()

    init {
        // Loading starts on construction, so each new instance fetches stores once.
        loadStores()
    }

    private fun loadStores() {
        // Disposed together with the view model; errors are only printed, leaving the list
        // unchanged.
        addDisposable(storeRepository.stores().subscribeOnObserveMain().subscribeBy(
                { it.printStackTrace() },
                { searchConditionList.replaceAllItems(it) }
        ))
    }

    fun getStores(): ObservableField<Store>? {
        return stores
    }

    fun getSearchConditionList(): ObservableItemList<SearchCondition?>? {
        return searchConditionList
    }
}
