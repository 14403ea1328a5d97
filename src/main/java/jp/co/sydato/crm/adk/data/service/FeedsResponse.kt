package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json
import r3.c_2

@Json
data class FeedsResponse(
    val topAds: ArrayList<TopAd>,
    val floatingAd: FloatingAd,
    val noticeAds: ArrayList<NoticeAd>?,
    @c_2("feeds") val feedAd: FeedAd
)
