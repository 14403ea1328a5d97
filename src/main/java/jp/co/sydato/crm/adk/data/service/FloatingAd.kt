package jp.co.sydato.crm.adk.data.service

import java.util.Date
import jp.co.sydato.crm.adk.data.service.converter.DateTypeAdapter
import jp.co.sydato.crm.adk.util.Json
import r3.b_2

@Json
data class FloatingAd(
    val id: Int,
    val imageUrl: String?,
    val movieUrl: String?,

    val actionUrl: String?,
    val action: String?,

    @b_2(DateTypeAdapter::class) val lastUpdated: Date,

    val actionUrlRequestType: String,
    val actionUrlParams: String
)
