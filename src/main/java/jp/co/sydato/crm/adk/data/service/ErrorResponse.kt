/*
 * Exposes the message field split on newlines, computed once on first access.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
class ErrorResponse {
    private var message: String? = null

    val messages: List<String> by lazy {
        message!!.split('\n')
    }
}
