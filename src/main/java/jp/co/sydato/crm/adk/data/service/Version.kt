/*
 * Version reply where every field is nullable and the keys v and google_store_url map to renamed
 * properties.
 */
package jp.co.sydato.crm.adk.data.service

import com.google.gson.annotations.SerializedName

import jp.co.sydato.crm.adk.util.Json

@Json
data class Version(
  @field:SerializedName("v") val versionName: String?,
  val status: UpdateStatus?,
  @field:SerializedName("google_store_url") val storeUrl: String?
)
