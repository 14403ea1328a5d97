/*
 * Serializable login reply with type, optional one-time barcode and login token; Gson maps two
 * snake_case JSON keys onto them.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.Serializable

import jp.co.sydato.crm.adk.util.Json

import com.google.gson.annotations.SerializedName

@Json
data class TPointLogin(
    val type: String,
    @field:SerializedName("onetime_barcode") val onetimeBarcode: String?,
    @field:SerializedName("login_token") val loginToken: String
) : Serializable
