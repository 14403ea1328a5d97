/*
 * Wraps one token string and is Serializable, so it can be passed whole.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.Serializable

import jp.co.sydato.crm.adk.util.Json

@Json
data class VPointToken(val token: String) : Serializable
