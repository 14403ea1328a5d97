/*
 * Data model for a notice advertisement parsed by Gson. Every field except id is nullable, and
 * publishedAt is converted through DateTypeAdapter.
 */
package jp.co.sydato.crm.adk.data.service

import java.util.Date
import jp.co.sydato.crm.adk.data.service.converter.DateTypeAdapter
import jp.co.sydato.crm.adk.util.Json
import com.google.gson.annotations.JsonAdapter

@Json
data class NoticeAd(
        val id: Int,
        val body: String?,
        val title: String?,
        val actionUrl: String?,
        val actionUrlRequestType: String?,
        val actionUrlParams: String?,
        @JsonAdapter(DateTypeAdapter::class)
        val publishedAt: Date?
)
