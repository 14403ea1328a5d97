package jp.co.sydato.crm.adk.data.service

import java.io.Serializable

import jp.co.sydato.crm.adk.util.Json

import m6.c_2

/**
 * onetimeBarcode may be null, but loginToken must always be present.
 */
@Json
data class TPointLogin(
    val type: String,
    @field:c_2("onetime_barcode") val onetimeBarcode: String?,
    @field:c_2("login_token") val loginToken: String
) : Serializable
