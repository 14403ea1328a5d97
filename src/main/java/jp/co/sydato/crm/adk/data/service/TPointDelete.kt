/*
 * Serializable holder for a single boolean result flag.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.Serializable

import jp.co.sydato.crm.adk.util.Json

@Json
data class TPointDelete(
    val result: Boolean
) : Serializable
