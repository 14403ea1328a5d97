/*
 * Wraps the list of menus returned in a response body.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
data class ResponseMenu(
    val menus: List<Menu>
)
