/*
 * An HTTP failure as a NetworkError, holding status code and messages.
 */
package jp.co.sydato.crm.adk.data.service

data class HttpError(val code: Int, val messages: List<String>) : NetworkError()
