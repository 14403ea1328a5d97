package jp.co.sydato.crm.adk.data.service

import D3.q_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * GET and POST share the prepaid_cards path; GET sends number and pin as query parameters, POST
 * sends them as a body.
 */
internal interface PointCardApi {

    @GET("prepaid_cards")
    fun getPointBalance(@Query("number") number: String,@Query("pin") pin: String): q_2<PointBalance>

    @POST("prepaid_cards")
    fun loginPointCard(@Body parameter: Parameter): q_2<PointBalance>

    @GET("point_balance/history")
    fun getPointBalanceHistory(@Query("p") page: Int): q_2<PointCardHistory>

}
