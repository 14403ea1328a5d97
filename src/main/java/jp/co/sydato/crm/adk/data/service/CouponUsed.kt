package jp.co.sydato.crm.adk.data.service

import java.util.Date

import jp.co.sydato.crm.adk.data.service.converter.DateTypeAdapter
import jp.co.sydato.crm.adk.data.service.converter.ImageUrlTypeAdapter
import jp.co.sydato.crm.adk.util.Json

import com.google.gson.annotations.JsonAdapter

/**
 * 利用済クーポン情報
 * @property id ID
 * @property couponsCustomerId クーポンユーザーID
 * @property no クーポンNO
 * @property barcodeUrl バーコードURL
 * @property imageUrl 画像URL
 * @property name 名称
 * @property priceFrom 使用可能最低金額
 * @property priceTo 割引最高金額
 * @property desc クーポン簡単説明
 * @property condition クーポン状態
 * @property expiredAt 有効期限
 * @property usedAt 使用日時
 */
@Json
data class CouponUsed (
        var id: String = "",
        var no: String = "",
        var couponsCustomerId: String = "",
        @JsonAdapter(ImageUrlTypeAdapter::class) var barcodeUrl: String = "",
        @JsonAdapter(ImageUrlTypeAdapter::class) var imageUrl: String = "",
        var name: String = "",
        var priceFrom: String = "",
        var priceTo: String = "",
        var desc: String = "",
        var condition: Int = 0,
        @JsonAdapter(DateTypeAdapter::class) var expiredAt: Date = Date(),
        @JsonAdapter(DateTypeAdapter::class) var usedAt: Date? = null
)
