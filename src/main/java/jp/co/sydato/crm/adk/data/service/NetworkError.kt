/*
 * Sealed root for the network error kinds carried by NetworkException.
 */
package jp.co.sydato.crm.adk.data.service

sealed class NetworkError
