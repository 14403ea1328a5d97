/*
 * Serializable wrapper around a single token string.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.Serializable

import jp.co.sydato.crm.adk.util.Json

@Json
data class TPointToken(
    val token: String
) : Serializable
