/*
 * Mutable holder for a single shop code string.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
data class ShopCode(
    var code: String
)
