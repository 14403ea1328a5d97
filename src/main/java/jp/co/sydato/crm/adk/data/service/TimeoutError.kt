package jp.co.sydato.crm.adk.data.service

/**
 * Singleton; every timeout shares this instance.
 */
object TimeoutError : NetworkError()
