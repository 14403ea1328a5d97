/*
 * Retrofit endpoint definitions for the card service, each returning an RxJava Single. The balance
 * lookup sends number and pin as query parameters, while login posts them as a Parameter body to
 * the same path.
 */
package jp.co.sydato.crm.adk.data.service

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface PointCardApi {

    @GET("prepaid_cards")
    fun getPointBalance(@Query("number") number: String,@Query("pin") pin: String): Single<PointBalance>

    @POST("prepaid_cards")
    fun loginPointCard(@Body parameter: Parameter): Single<PointBalance>

    /**
     * page goes out as the query parameter p.
     */
    @GET("point_balance/history")
    fun getPointBalanceHistory(@Query("p") page: Int): Single<PointCardHistory>

}
