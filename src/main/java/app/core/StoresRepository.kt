/*
 * Loads the store list and its search conditions from one service call and keeps the last result
 * in memory, so both public methods can reuse it. A filtered API error, or a service that emits
 * nothing, yields an empty list instead of an error.
 */
package app.core

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import rx.extensions.observeOnMain
import jp.co.sydato.crm.adk.data.service.ApiFilterException
import jp.co.sydato.crm.adk.data.service.SearchCondition
import jp.co.sydato.crm.adk.data.service.Store
import jp.co.sydato.crm.adk.data.service.Stores
import jp.co.sydato.crm.adk.data.service.StoresService

class StoresRepository(
    private val storesService: StoresService
) {
    private var cachedStores: Stores? = null

    fun searchConditions(preferCache: Boolean = true): Single<List<SearchCondition>> =
        loadStores(preferCache)
            .map { it.searchConditions }
            .toSingle(emptyList())

    fun stores(preferCache: Boolean): Single<List<Store>> =
        loadStores(preferCache)
            .map { it.stores }
            .toSingle(emptyList())

    private fun loadStores(preferCache: Boolean): Maybe<Stores> {
        // With preferCache false the cache is skipped, and a successful new request replaces it.
        if (preferCache) cachedStores?.let { return Maybe.just(it) }
        return storesService
            .getStores()
            .onErrorResumeNext(::onStoresError)
            .firstElement()
            .observeOnMain()
            .doOnSuccess { cachedStores = it }
    }

    // An ApiFilterException completes without a value instead of failing.
    private fun onStoresError(throwable: Throwable): Observable<Stores> = when (throwable) {
        is ApiFilterException -> Observable.empty()
        else -> Observable.error(throwable)
    }
}
