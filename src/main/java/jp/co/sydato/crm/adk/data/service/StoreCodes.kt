package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

/**
 * Private top-level class, visible only within this file.
 */
@Json
private data class StoreCodes(
        val storeCodes: List<String>
)
