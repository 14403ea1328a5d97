/*
 * Request body holding a card number and PIN, posted by loginPointCard.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
data class Parameter(
    val number: String,
    val pin: String
)
