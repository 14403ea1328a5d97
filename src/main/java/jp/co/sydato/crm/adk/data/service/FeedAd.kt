package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

import com.google.gson.annotations.SerializedName

/**
 * 管理画面フィード情報
 * @property count フィード数
 * @property feeds フィード情報
 */
@Json
data class FeedAd (
        var count: Int = 0,
        @SerializedName("rows") var feeds: ArrayList<Feed> = arrayListOf()
)
