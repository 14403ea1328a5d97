/*
 * Holds one page of a point listing with its paging counts, and decodes the last-updated timestamp
 * through a custom Date adapter.
 */
package jp.co.sydato.crm.adk.data.service

import com.google.gson.annotations.JsonAdapter
import java.util.Date
import jp.co.sydato.crm.adk.data.service.converter.DateTypeAdapter
import jp.co.sydato.crm.adk.util.Json

@Json
data class ResponseData(
    @JsonAdapter(DateTypeAdapter::class) val lastUpdated: Date,
    val detailTotalCount: Int,
    val detailCount: Int,
    val pageTotal: Int,
    val pointList: List<Point>
)
