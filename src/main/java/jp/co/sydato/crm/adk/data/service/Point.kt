/*
 * One point transaction record, whose dateTime is parsed by DateTypeAdapter rather than the
 * default date handling.
 */
package jp.co.sydato.crm.adk.data.service

import com.google.gson.annotations.JsonAdapter
import java.util.Date
import jp.co.sydato.crm.adk.data.service.converter.DateTypeAdapter
import jp.co.sydato.crm.adk.util.Json

@Json
data class Point(
    @JsonAdapter(DateTypeAdapter::class) val dateTime: Date,
    val usedName : String,
    val storeName : String,
    val grant: Any,
    val used: Int
)
