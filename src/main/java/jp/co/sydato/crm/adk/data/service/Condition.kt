/*
 * Serializable Gson model that pairs an integer code with an integer flag.
 */
package jp.co.sydato.crm.adk.data.service

import java.io.Serializable

import jp.co.sydato.crm.adk.util.Json

@Json
data class Condition(val code: Int, val flag: Int) : Serializable
