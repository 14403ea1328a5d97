/*
 * Gson-annotated holder for a list of SizeInfo entries.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
data class AdditionalInfo(
        val sizeList: List<SizeInfo>
)
