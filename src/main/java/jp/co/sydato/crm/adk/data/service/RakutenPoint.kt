/*
 * Serializable payload that pairs a linkage type, defaulting to RakutenLinkage, with an optional
 * one-time barcode.
 */
package jp.co.sydato.crm.adk.data.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.sydato.crm.adk.util.Json

@Json
data class RakutenPoint(
    val type: String = "RakutenLinkage",
    @SerializedName("onetime_barcode") val onetimeBarcode: String?
) : Serializable
