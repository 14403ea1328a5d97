/*
 * Holds a type, an optional one-time barcode and a token, read from the JSON keys onetime_barcode
 * and login_token.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import jp.co.sydato.crm.adk.util.Json

@Json
data class VPointLogin(
  val type: String,
  @field:SerializedName("onetime_barcode") val onetimeBarcode: String?,
  @field:SerializedName("login_token") val loginToken: String
) : Serializable
