/*
 * Retrofit interface that fetches the store list as one Stores result.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Single
import retrofit2.http.GET

internal interface StoresApi {

    @GET("stores")
    fun getStores(): Single<Stores>
}
