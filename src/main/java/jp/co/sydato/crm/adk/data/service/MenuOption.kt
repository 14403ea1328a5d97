/*
 * Flags for whether a menu item is offered for eat-in or takeout.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
data class MenuOption(
    val eatin: Boolean,
    val takeout: Boolean
)
