package jp.co.sydato.crm.adk.data.service

/**
 * Singleton passing null to NetworkError; every timeout shares this instance.
 */
object TimeoutError : NetworkError(null)
