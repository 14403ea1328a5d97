/*
 * Wraps a NetworkError so it can be thrown as an Exception.
 */
package jp.co.sydato.crm.adk.data.service

data class NetworkException(val error: NetworkError) : Exception()
