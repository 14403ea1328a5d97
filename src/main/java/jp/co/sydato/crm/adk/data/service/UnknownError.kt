package jp.co.sydato.crm.adk.data.service

/**
 * Any failure that is neither offline, a timeout nor an error response.
 */
object UnknownError : NetworkError()
