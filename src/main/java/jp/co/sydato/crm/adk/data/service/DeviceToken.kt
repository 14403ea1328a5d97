/*
 * Holds one token string, empty by default, as a data class.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
internal data class DeviceToken(var token: String = "")
