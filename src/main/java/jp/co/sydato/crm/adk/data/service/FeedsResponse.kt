/*
 * Gson body of the feeds response; JSON "feeds" fills feedAd and noticeAds may be null.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json
import com.google.gson.annotations.SerializedName

@Json
data class FeedsResponse(
    val topAds: ArrayList<TopAd>,
    val floatingAd: FloatingAd,
    val noticeAds: ArrayList<NoticeAd>?,
    @SerializedName("feeds") val feedAd: FeedAd
)
