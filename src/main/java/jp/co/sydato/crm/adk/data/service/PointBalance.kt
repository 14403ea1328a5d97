/*
 * Card balance returned by both the balance lookup and the login call in PointCardApi; every field
 * except cardImageUrl is nullable.
 */
package jp.co.sydato.crm.adk.data.service

import com.google.gson.annotations.JsonAdapter
import java.util.Date
import jp.co.sydato.crm.adk.data.service.converter.DateTypeAdapter
import jp.co.sydato.crm.adk.util.Json

@Json
data class PointBalance(
    val balance: String?,
    val message: String?,
    @JsonAdapter(DateTypeAdapter::class) val updatedAt: Date?,
    @JsonAdapter(DateTypeAdapter::class) val expiredAt: Date?,
    val cardTypeCode: String?,
    val cardImageUrl: String
)
