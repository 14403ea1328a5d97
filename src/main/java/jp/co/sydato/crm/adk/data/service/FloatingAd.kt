/*
 * Gson model of the floating ad, whose image, movie and action fields may be null; lastUpdated is
 * parsed by DateTypeAdapter.
 */
package jp.co.sydato.crm.adk.data.service

import java.util.Date
import jp.co.sydato.crm.adk.data.service.converter.DateTypeAdapter
import jp.co.sydato.crm.adk.util.Json
import com.google.gson.annotations.JsonAdapter

@Json
data class FloatingAd(
    val id: Int,
    val imageUrl: String?,
    val movieUrl: String?,

    val actionUrl: String?,
    val action: String?,

    @JsonAdapter(DateTypeAdapter::class) val lastUpdated: Date,

    val actionUrlRequestType: String,
    val actionUrlParams: String
)
