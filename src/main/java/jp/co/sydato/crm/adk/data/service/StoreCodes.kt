package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

/**
 * Internal, like the account API that sends it.
 */
@Json
internal data class StoreCodes(
        val storeCodes: List<String>
)
