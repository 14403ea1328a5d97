/*
 * Response envelope for the paged history endpoint, carrying a result code and message, a
 * maintenance window whose two times are parsed by DateTypeAdapter, and the payload in
 * ResponseData.
 */
package jp.co.sydato.crm.adk.data.service

import com.google.gson.annotations.JsonAdapter
import java.util.Date
import jp.co.sydato.crm.adk.data.service.converter.DateTypeAdapter
import jp.co.sydato.crm.adk.util.Json

@Json
data class PointCardHistory(
    val resultCode: String,
    val resultMessage: String,
    @JsonAdapter(DateTypeAdapter::class) val mainteStartTime: Date,
    @JsonAdapter(DateTypeAdapter::class) val mainteEndTime: Date,
    val responseData: ResponseData
)
