package jp.co.sydato.crm.adk.data.service

/**
 * Raised by apiFilter when the same API was requested less than 30 minutes ago.
 */
object ApiFilterException : Exception()
