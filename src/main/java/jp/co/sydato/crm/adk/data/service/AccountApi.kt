/*
 * Retrofit declarations for the account endpoints, with paths relative to the builder's base URL.
 * Reads and profile updates return the account as a Single, while the favorite-store and
 * device-token calls only signal completion.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

internal interface AccountApi {
    @GET("account")
    fun getAccount(@Query("uuid") uuid: String,
                   @Query("ad_uid") adUid: String,
                   @Query("auth_token") authToken: String): Single<Account>
    @PUT("account")
    fun updateProfile(@Body profile: Profile): Single<Account>
    @POST("account/favorite_stores")
    fun addFavoriteStores(@Body storeCodes: StoreCodes): Completable
    /**
     * Retrofit repeats the key for each item, as in store_codes[]=a&store_codes[]=b; an empty list
     * sends no key at all.
     */
    @DELETE("account/favorite_stores")
    fun deleteFavoriteStores(@Query("store_codes[]") storeCodes: List<String>): Completable
    @POST("account/device_token")
    fun uploadDeviceToken(@Body deviceToken: DeviceToken): Completable
}
