/*
 * Carries the boolean result of a delete reply.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.Serializable

import jp.co.sydato.crm.adk.util.Json

@Json
data class VPointDelete(val result: Boolean) : Serializable
