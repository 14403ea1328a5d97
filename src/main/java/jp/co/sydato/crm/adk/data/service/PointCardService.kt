/*
 * Wraps PointCardApi for callers: balance lookup and login pass straight through to Retrofit.
 * History requests are first passed through apiFilter with the history key, then through
 * HttpCacheManager under that same key.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Observable
import io.reactivex.Single
import app.core.ApiManager
import com.google.gson.reflect.TypeToken

class PointCardService(
    private val cacheManager: HttpCacheManager,
    private val apiHistoryManager: ApiManager
){

    companion object {
        const val API_POINTCARD = "pointcard"
        const val API_POINTCARD_HISTORY = "point_balance_history"
    }

    /**
     * Built once per service instance, using the client from authOKHttpClient.
     */
    private val api: PointCardApi = retrofitBuilder()
        .client(authOKHttpClient())
        .build()
        .create(PointCardApi::class.java)


    fun getPointBalance(number: String,pin : String): Single<PointBalance> {
        return api.getPointBalance(number, pin)
    }

    fun getPointBalanceHistory(page: Int): Observable<PointCardHistory> {
        val apiCache = api.getPointBalanceHistory(page).apiFilter(
            API_POINTCARD_HISTORY,
            apiHistoryManager
        )
        // The merge lambda keeps only the newest response. The parse lambda rebuilds a
        // PointCardHistory from stored JSON using a TypeToken.
        return cacheManager.cache(
            API_POINTCARD_HISTORY, apiCache.toObservable(), { old, new -> new },
            { gson, json ->
                gson.fromJson<PointCardHistory>(
                    json,
                    object : TypeToken<PointCardHistory>() {}.type
                )
            }
        )
    }

    fun loginPointCard(number: String,pin : String): Single<PointBalance> {
        // Wraps the credentials in a Parameter so they go in the POST body rather than the query
        // string.
        return api.loginPointCard(Parameter(number, pin))
    }

}
