/*
 * Status and type value; isFromMenu is outside the constructor, so equality ignores it.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.Serializable

import jp.co.sydato.crm.adk.util.Json

@Json
data class TPoint(
    val status: String,
    val type: String
) : Serializable {
    var isFromMenu: Boolean = false
}
