package jp.co.sydato.crm.adk.data.service

import D3.q_2
import retrofit2.http.GET

internal interface StoresApi {

    /**
     * Relative path, resolved by Retrofit against the builder's base URL.
     */
    @GET("stores")
    fun getStores(): q_2<Stores>
}
