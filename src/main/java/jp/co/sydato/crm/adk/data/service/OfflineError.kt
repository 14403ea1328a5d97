package jp.co.sydato.crm.adk.data.service

/**
 * No active network when the request was about to be sent.
 */
object OfflineError : NetworkError()
