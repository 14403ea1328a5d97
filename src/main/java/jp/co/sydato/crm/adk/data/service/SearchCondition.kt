/*
 * Serializable search option with a code, a name and an icon URL decoded through
 * ImageUrlTypeAdapter.
 */
package jp.co.sydato.crm.adk.data.service

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable
import jp.co.sydato.crm.adk.data.service.converter.ImageUrlTypeAdapter
import jp.co.sydato.crm.adk.util.Json

@Json
data class SearchCondition(
    val code: Int,
    val name: String,
    @JsonAdapter(ImageUrlTypeAdapter::class) val iconUrl: String
) : Serializable
