/*
 * View model holding two observable lists, all search conditions and the selected ones; the
 * getters return the same live instances, so callers mutate and observe them directly.
 */
package app.storesearch

import app.binding.ObservableArrayList
import app.network.ui.DisposingViewModel
import jp.co.sydato.crm.adk.data.service.SearchCondition

class StoreConditionViewModel : DisposingViewModel() {
    private val searchConditions: ObservableArrayList<SearchCondition?> = ObservableArrayList<SearchCondition?>()
    private val selectedConditions: ObservableArrayList<SearchCondition?> = ObservableArrayList<SearchCondition?>()
    fun getSearchConditions(): ObservableArrayList<SearchCondition?> {
        return searchConditions
    }

    fun getSelectedConditions(): ObservableArrayList<SearchCondition?> {
        return selectedConditions
    }
}
