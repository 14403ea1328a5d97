/*
 * Holds one ad parsed from JSON: an image URL, with the movie, action URL and action nullable.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
data class TopAd(
        val id: Int,
        val imageUrl: String,
        val movieUrl: String?,
        val actionUrl: String?,
        val action: String?,
        val actionUrlRequestType: String,
        val actionUrlParams: String
)
