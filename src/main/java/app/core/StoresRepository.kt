package app.core

import D3.h_2
import D3.k_2
import D3.q_2
import H4.observeMain
import jp.co.sydato.crm.adk.data.service.ApiFilterException
import jp.co.sydato.crm.adk.data.service.SearchCondition
import jp.co.sydato.crm.adk.data.service.Store
import jp.co.sydato.crm.adk.data.service.Stores
import jp.co.sydato.crm.adk.data.service.StoresService

class StoresRepository(
    private val storesService: StoresService
) {
    /**
     * Null until loadStores records a service result, so the first call always reaches the
     * service.
     */
    private var cachedStores: Stores? = null

    fun searchConditions(preferCache: Boolean = true): q_2<List<SearchCondition>> =
        loadStores(preferCache)
            .h { it.searchConditions }
            .p(emptyList())

    fun stores(preferCache: Boolean): q_2<List<Store>> =
        loadStores(preferCache)
            .h { it.stores }
            .p(emptyList())

    private fun loadStores(preferCache: Boolean): h_2<Stores> {
        // The cached value is used only when preferCache is true; otherwise the service is called
        // again.
        if (preferCache) cachedStores?.let { return h_2.g(it) }
        return storesService
            .getStores()
            .Q(::onStoresError)
            .L()
            .observeMain()
            .d { cachedStores = it }
    }

    // An ApiFilterException completes without a value instead of failing.
    private fun onStoresError(throwable: Throwable): k_2<Stores> = when (throwable) {
        is ApiFilterException -> k_2.w()
        else -> k_2.x(throwable)
    }
}
