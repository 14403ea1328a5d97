/*
 * Describes one feed entry as a Serializable data class: lastUpdated is read through
 * DateTypeAdapter, the image, movie and action URLs and action may be null, and the other text
 * fields default to empty strings.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.Serializable
import java.util.Date

import jp.co.sydato.crm.adk.data.service.converter.DateTypeAdapter
import jp.co.sydato.crm.adk.util.Json

import com.google.gson.annotations.JsonAdapter

@Json
data class Feed(
        var id: Int = 0,
        var imageUrl: String? = null,
        var movieUrl: String? = null,
        var actionUrl: String? = null,
        var action: String? = null,
        var category: String = "",
        var title: String = "",
        var body: String = "",
        @JsonAdapter(DateTypeAdapter::class) var lastUpdated: Date = Date(),
        var actionUrlRequestType: String = "",
        var actionUrlParams: String = ""
) : Serializable
