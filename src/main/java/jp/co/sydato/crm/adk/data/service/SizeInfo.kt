/*
 * A size label paired with its description text.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
data class SizeInfo(
    val size: String,
    val description: String
)
