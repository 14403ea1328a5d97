package jp.co.sydato.crm.adk.data.service

import D3.q_2

import retrofit2.http.GET
import retrofit2.http.Query

internal interface FeedsApi {

    /**
     * The page number is sent as query parameter p, e.g. feeds?p=2.
     */
    @GET("feeds")
    fun getFeeds(@Query("p") page: Int): q_2<FeedsResponse>
}
